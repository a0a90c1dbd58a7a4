/*
 * Shows one call forwarding number as a row with its name, formatted number, an edit button, a
 * delete button and a selection mark. Delete hands the number to the DeleteListener given at
 * construction. Edit opens a ForwardingNumberEditView on the same number object and refreshes the
 * row when it reports a save. setStyle switches the text colour and the selection mark.
 */
package com.nornevel.apps.settings.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nornevel.R;
import com.nornevel.apps.settings.phone.call_forwarding.CallForwardingSetting;
import com.nornevel.common.view.TextView;
import com.nornevel.utils.FormatUtils;

import io.reactivex.disposables.Disposable;

public class ForwardingNumberView extends FrameLayout {

    CallForwardingSetting.ForwardingNumber number;

    TextView deleteButton;
    TextView editButton;

    ImageView ivSelected;

    TextView tvName;
    TextView tvNumber;

    private DeleteListener deleteListener;

    private Disposable disposable;


    public enum STYLE{
        NEUTRAL, FADED, SELECTED
    }

    /**
     * Only reached through the public constructor, which also inflates the layout and binds the
     * views.
     */
    private ForwardingNumberView(Context context) {
        super(context);
    }

    public ForwardingNumberView(Context context, CallForwardingSetting.ForwardingNumber number, DeleteListener deleteListener) {
        this(context);
        this.number = number;
        this.deleteListener = deleteListener;

        // Inflating into this view must come before the findViewById calls below, which would
        // otherwise return null.
        LayoutInflater.from(context).inflate(R.layout.view_forwarding_number, this, true);

        tvName = (TextView) findViewById(R.id.tvName);
        tvNumber = (TextView) findViewById(R.id.tvNumber);

        editButton = (TextView) findViewById(R.id.editButton);
        ivSelected = (ImageView) findViewById(R.id.ivSelected);
        deleteButton = (TextView)findViewById(R.id.deleteButton);

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMe();
            }
        });
        editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editMe();
            }
        });

        update();

    }

    private void update(){
        tvName.setText(number.name);
        tvNumber.setText(FormatUtils.formatPhoneNumber(number.number));
    }

    /**
     * Leaves removing the row to the listener; this view does not remove itself.
     */
    private void deleteMe(){
        deleteListener.onDelete(number);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (disposable != null)
            disposable.dispose();
    }

    private void editMe(){

        new ForwardingNumberEditView(getContext(), number) {
            @Override
            public void onSave(CallForwardingSetting.ForwardingNumber number) {
                // Here this.number is the edit view's field; update() reads this row's number, the
                // same object the edit view changed in place, so the row shows the new values.
                this.number = number;
                update();
            }
        }.show();
    }

    /**
     * NEUTRAL and SELECTED share the darker text colour and differ only by the selection mark;
     * FADED uses the lighter grey.
     */
    public void setStyle(STYLE style){

        switch (style){
            case NEUTRAL:
                tvName.setTextColor(getResources().getColor(R.color.weaveGray600));
                tvNumber.setTextColor(getResources().getColor(R.color.weaveGray600));
                ivSelected.setVisibility(GONE);
                break;
            case FADED:
                tvName.setTextColor(getResources().getColor(R.color.weaveGray300));
                tvNumber.setTextColor(getResources().getColor(R.color.weaveGray300));
                ivSelected.setVisibility(GONE);
                break;
            case SELECTED:
                tvName.setTextColor(getResources().getColor(R.color.weaveGray600));
                tvNumber.setTextColor(getResources().getColor(R.color.weaveGray600));
                ivSelected.setVisibility(VISIBLE);
                break;
        }

    }

    /**
     * Receives the row's number when delete is pressed.
     */
    public interface DeleteListener{
        void onDelete(CallForwardingSetting.ForwardingNumber number);
    }




}
