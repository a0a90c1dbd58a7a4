/*
 * Shows one Email in the detail layout and lets the header row expand or collapse an extra-info
 * section. The Email must be handed in through setEmail before onFragmentSetup runs. The three
 * container views come from the generated view injector, and the click listener dereferences them.
 */
package com.nornevel.apps.email;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.nornevel.R;
import com.nornevel.common.data.Email;
import com.nornevel.common.view.TextView;

public class EmailDetailFragment extends EmailFragment {

    @InjectView(R.id.llAdditionalInfo) LinearLayout additionalInfoContainer;
    @InjectView(R.id.rlInfo) RelativeLayout infoContainer;
    @InjectView(R.id.ivExpand) ImageView infoExpandArrow;

    private Email email;

    @Override
    public void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_email_details);

        TextView from = (TextView) findViewById(R.id.tvFrom);
        TextView when = (TextView) findViewById(R.id.tvDate);
        TextView subject = (TextView) findViewById(R.id.tvSubject);
        TextView message = (TextView) findViewById(R.id.tvMessage);

        // With no Email set, the four text views keep whatever text the layout gives them.
        if(email != null) {
            from.setText(email.name);
            when.setText(email.when);
            subject.setText(email.subject);
            message.setText(email.message);
        }

        infoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is the only toggle state: visible becomes gone with the arrow at -90
                // degrees, and anything else (gone or invisible) becomes visible with the arrow at
                // 90 degrees.
                if (additionalInfoContainer.getVisibility() == View.VISIBLE) {
                    additionalInfoContainer.setVisibility(View.GONE);
                    infoExpandArrow.setRotation(-90);
                } else {
                    additionalInfoContainer.setVisibility(View.VISIBLE);
                    infoExpandArrow.setRotation(90);
                }
            }
        });
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void updateNavigationState() {
        // A fixed literal, independent of the title that getTitle supplies.
        getWeaveActivity().setTitle("Message");
    }

    /**
     * Returns this so a caller can chain it straight into addFragment, as the inbox does.
     */
    public EmailFragment setEmail(Email email) {
        this.email = email;
        return this;
    }

    @Override
    public void onDestroy() {
        // Cleared with the fragment, not its view, so a view rebuilt from the back stack still
        // shows the message.
        email = null;
        super.onDestroy();
    }
}
