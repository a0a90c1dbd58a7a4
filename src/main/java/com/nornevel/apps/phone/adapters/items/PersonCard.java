/*
 * A card that inflates the person card layout and labels its full-info link with the office type's
 * single word. Taps on that link go to the listener's viewPerson, and the call, message and email
 * icons are tinted blue. Of these views, only the link gets a click handler here.
 */
package com.nornevel.apps.phone.adapters.items;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornevel.R;
import com.nornevel.apps.phone.pages.PersonCardFragment;
import com.nornevel.common.adapter.item.Card;
import com.nornevel.prefs.CredentialPrefs;

public class PersonCard implements Card {

    private final PersonCardFragment.PersonCardListener mListener;

    /**
     * The listener is called directly when the link is tapped, so it must not be null.
     */
    public PersonCard(PersonCardFragment.PersonCardListener listener) {
        mListener = listener;
    }

    @Override
    public View getView(final LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.card_patient, null);
        ((TextView) view.findViewById(R.id.tvContactViewFullInfo)).setText("View full " + CredentialPrefs.getOfficeTypeEnum().getSingleWord() + " info");

        view.findViewById(R.id.tvContactViewFullInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.viewPerson();
            }
        });

        ImageView cbCall = (ImageView) view.findViewById(R.id.btn_contact_call);
        ImageView cbMessage = (ImageView) view.findViewById(R.id.btn_contact_message);
        ImageView cbEmail = (ImageView) view.findViewById(R.id.btn_contact_email);


	// An opaque ARGB colour; MULTIPLY darkens each icon pixel toward it.
	int blue = 0xff00acec;
	cbCall.setColorFilter(blue, PorterDuff.Mode.MULTIPLY);
	cbMessage.setColorFilter(blue, PorterDuff.Mode.MULTIPLY);
	cbEmail.setColorFilter(blue, PorterDuff.Mode.MULTIPLY);


        return view;
    }
}
