/*
 * Renders one household history record as a row with an icon, a main line and a sub line. Every
 * constructor calls init, which inflates the layout and looks up the three views once. setItem
 * then fills them by the record's type: messages show the creation time and the quoted text, calls
 * show the start time and who placed them, and any other type clears the icon and the main line.
 */
package com.nornevel.apps.person.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nornevel.R;
import com.nornevel.common.data.HouseholdHistory;
import com.nornevel.common.view.TextView;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class ActivityItem extends FrameLayout {


    public ActivityItem(Context context) {
        super(context);
        init();
    }

    public ActivityItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActivityItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    ImageView ivTypeIcon;
    TextView tvMain;
    TextView tvSub;
    private void init(){
        // Inflating with this as the root attaches the layout's views to this frame, so the
        // lookups below can find them.
        inflate(getContext(), R.layout.view_patient_log_item,this);
        ivTypeIcon = (ImageView)findViewById(R.id.ivTypeIcon);
        tvMain = (TextView)findViewById(R.id.tvMainDetail);
        tvSub = (TextView)findViewById(R.id.tvSubDetail);

        // Multiplying by black turns every drawn icon pixel black while its alpha, and so its
        // shape, stays the same, whichever icon setItem picks.
        ivTypeIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
    }

    public void setItem(HouseholdHistory record){

        switch (record.type){
            case "sms":
                // The time is formatted first, and the direction prefix is added below by reading
                // that text back.
                tvMain.setText(new DateTime(record.created_at).toString("h:mm aa 'on' M/dd/YYYY"));
                ivTypeIcon.setImageResource(R.drawable.ic_main_messaging);
                tvSub.setText("\"" + record.text + "\"");
                if(record.isOutbound()){
                    tvMain.setText("Sent at " + tvMain.getText());
                }else{
                    tvMain.setText("Received at " + tvMain.getText());
                }
                break;
            case "call":
                // Calls use their start time instead of the record's creation time.
                tvMain.setText(new DateTime(record.start_dt).toString("h:mm aa 'on' M/dd/YYYY"));
                if(record.isOutbound()){
                    ivTypeIcon.setImageResource(R.drawable.ic_call_report_placed);
                    // A null, empty or whitespace-only originator gives just "Placed".
                    tvSub.setText(StringUtils.isBlank(record.originator)? "Placed":"Placed by " + record.originator);
                }else{
                    ivTypeIcon.setImageResource(R.drawable.ic_call_report_answered);
                    tvSub.setText("Received");
                }
                break;
            // The icon and main line are cleared; only the sub line describes the record.
            default:
                ivTypeIcon.setImageDrawable(null);
                tvMain.setText("");
                tvSub.setText("Unknown log type: " + record.type);
        }
    }
}
