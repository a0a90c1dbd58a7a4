/*
 * Renders a row of four round contact buttons for one person: call, text, email and profile. init
 * inflates the layout and caches the four TextViews, so it must run before setPerson, which
 * dereferences them. setPerson decides, for each button, whether it is usable (blue background
 * plus a click action) or not (grey background, no listener). The actions go through
 * WeaveActivity's shared instance: the call button opens a PhoneSelectDialog, the text and profile
 * buttons push fragments, and the email button hands the address to EmailIntentBuilder.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nornevel.R;
import com.nornevel.apps.messages.MessagesConversationFragment;
import com.nornevel.apps.person.pages.PersonProfileFragment;
import com.nornevel.common.data.Person;
import com.nornevel.main.WeaveActivity;
import com.nornevel.utils.EmailIntentBuilder;

public class PersonContactButtonsView extends LinearLayout {
    public PersonContactButtonsView(Context context) {
        super(context);
        init();
    }

    public PersonContactButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PersonContactButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    Person person;

    TextView tvEmail;
    TextView tvPhone;
    TextView tvText;
    TextView tvProfile;

    private void init(){
        inflate(getContext(), R.layout.person_contact_buttons_view, this);

        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvText = (TextView) findViewById(R.id.tvText);
        tvEmail = (TextView) findViewById(R.id.tvEmail);
        tvProfile = (TextView) findViewById(R.id.tvProfile);
    }

    public void setPerson(final Person person) {
        // The call button's state comes from the first non-null phone, checked as mobile, then
        // home, then work. Only null is skipped, so with mobilePhone "" and homePhone set, number
        // stays "" and the button turns grey.
        String number = null;
        if(person.mobilePhone != null )
            number = person.mobilePhone;
        else if(person.homePhone != null )
            number = person.homePhone;
        else
            number = person.workPhone;

        if(number == null || number.isEmpty()){
            tvPhone.setBackgroundResource(R.drawable.circle_grey);
            // Clearing the listener matters when setPerson is called again on a reused view;
            // otherwise a tap would still dial the previous person.
            tvPhone.setOnClickListener(null);
        }else{
            tvPhone.setBackgroundResource(R.drawable.circle_blue);
            tvPhone.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the whole person and lists every number itself, not only the
                    // one picked above.
                    PhoneSelectDialog dialog = new PhoneSelectDialog(WeaveActivity.getInstance(), person);
                    dialog.show();
                }
            });
        }

        // Texting needs a mobile number specifically, so a person with only home or work numbers
        // gets a grey text button.
        if(person.mobilePhone == null || person.mobilePhone.isEmpty()){
            tvText.setBackgroundResource(R.drawable.circle_grey);
            tvText.setOnClickListener(null);
        }else{
            tvText.setBackgroundResource(R.drawable.circle_blue);
            tvText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WeaveActivity.getInstance().addFragment(MessagesConversationFragment.withPerson(person));
                }
            });
        }

        if(person.email == null || person.email.isEmpty()){
            tvEmail.setBackgroundResource(R.drawable.circle_grey);
            tvEmail.setOnClickListener(null);
        }else{
            tvEmail.setBackgroundResource(R.drawable.circle_blue);
            tvEmail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new EmailIntentBuilder()
                            .addRecipient(person.email).send(WeaveActivity.getInstance());
                }
            });
        }

        // The profile button needs no contact data, so it is enabled for every person.
        tvProfile.setBackgroundResource(R.drawable.circle_blue);
        tvProfile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WeaveActivity.getInstance().addFragment(PersonProfileFragment.newInstance(person));
            }
        });
    }
}
