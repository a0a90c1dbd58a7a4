/*
 * Keypad screen that collects pressed keys into a number string, shows it formatted as a US number
 * while typing, and places a call with it through SipHelper. Each key press or backspace first
 * changes the number field and then rebuilds the display text from it. The number string is
 * therefore the source of truth, and the formatter carries nothing over between updates.
 */
package com.nornevel.apps.phone.pages;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.nornevel.R;
import com.nornevel.apps.phone.views.DialPadButton;
import com.nornevel.common.data.CustomFeatureKeys;
import com.nornevel.common.pages.SubFragmentBase;
import com.nornevel.common.view.TextView;
import com.nornevel.main.SipHelper;

public class DialPadFragment extends SubFragmentBase implements DialPadButton.KeyListener {

    private static final String TITLE = "Keypad";
    private TextView tvNumber;
    private View backspace;

    /**
     * Raw keys typed so far, which may include star and pound; the displayed text is derived from
     * it.
     */
    private String number = "";
    private AsYouTypeFormatter typeFormatter;
    SipHelper sipHelper = SipHelper.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        // The formatter is created with each view and released in onDestroyView.
        typeFormatter = phoneUtil.getAsYouTypeFormatter("US");
        View parent = inflater.inflate(R.layout.fragment_phone_dial_pad, container, false);

        tvNumber = parent.findViewById(R.id.tvNumber);
        backspace = parent.findViewById(R.id.backspace);
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eraseNumber();
            }
        });
        // Hidden while the number is empty; updateDisplayNumber shows it once there is text.
        backspace.setVisibility(View.GONE);
        DialPadButton dialPad0 = parent.findViewById(R.id.dpb_number_1);
        // Each of the twelve key buttons reports its key to onKeyPressed.
        dialPad0.setKeyListener(this);
        DialPadButton dialPad1 = parent.findViewById(R.id.dpb_number_2);
        dialPad1.setKeyListener(this);
        DialPadButton dialPad2 = parent.findViewById(R.id.dpb_number_3);
        dialPad2.setKeyListener(this);
        DialPadButton dialPad3 = parent.findViewById(R.id.dpb_number_4);
        dialPad3.setKeyListener(this);
        DialPadButton dialPad4 = parent.findViewById(R.id.dpb_number_5);
        dialPad4.setKeyListener(this);
        DialPadButton dialPad5 = parent.findViewById(R.id.dpb_number_6);
        dialPad5.setKeyListener(this);
        DialPadButton dialPad6 = parent.findViewById(R.id.dpb_number_7);
        dialPad6.setKeyListener(this);
        DialPadButton dialPad7 = parent.findViewById(R.id.dpb_number_8);
        dialPad7.setKeyListener(this);
        DialPadButton dialPad8 = parent.findViewById(R.id.dpb_number_9);
        dialPad8.setKeyListener(this);
        DialPadButton dialPad9 = parent.findViewById(R.id.dpb_number_0);
        dialPad9.setKeyListener(this);
        DialPadButton dialPadStar = parent.findViewById(R.id.dpb_number_star);
        dialPadStar.setKeyListener(this);
        DialPadButton dialPadPound = parent.findViewById(R.id.dpb_number_pound);
        dialPadPound.setKeyListener(this);
        View tvCallButton = parent.findViewById(R.id.tvCallButton);
        tvCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty number starts no call.
                if (number.isEmpty()) // TODO: could set disabled instead
                    return;

                sipHelper.makeCall(number);
            }
        });


        // When click-to-call is promoted, the call button is greyed out and disabled, so no call
        // can be placed from this screen.
        if (CustomFeatureKeys.isFeaturePromoted(CustomFeatureKeys.CLICK_TO_CALL)) {
            tvCallButton.setBackgroundResource(R.drawable.circle_grey);
            tvCallButton.setEnabled(false);
        }
        return parent;

    }

    void addNumber(char num) {
        // Caps the number at 16 characters: at length 15 one more key is accepted, and at 16 any
        // further keys are ignored.
        if (number.length() > 15)
            return;
        number += num;
        updateDisplayNumber();
    }

    void eraseNumber() {
        // Backspace on an empty number does nothing.
        if (number.length() == 0) {
            return;
        }
        number = number.substring(0, number.length() - 1);
        updateDisplayNumber();
    }

    private void updateDisplayNumber() {
        // The formatter keeps state between digits, so it is cleared and the whole number is fed
        // in again. For example, after erasing "5551" down to "555", only 5, 5 and 5 are replayed,
        // and the last inputDigit result is the text for the full input.
        typeFormatter.clear();
        // Stays empty when the number is empty, because the loop does not run.
        String dn = "";
        for (char n : number.toCharArray()) {
            dn = typeFormatter.inputDigit(n);
        }


        // An empty number shows at 24 sp, and any text shows at 36 sp.
        tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, dn.isEmpty() ? 24 : 36);
        tvNumber.setText(dn);
        backspace.setVisibility(dn.isEmpty() ? View.GONE : View.VISIBLE);
    }


    @Override
    public void updateNavigationState() {
        getWeaveActivity().setTitle(TITLE, getWeaveActivity().getResources().getColor(R.color.weaveGray600));
        getWeaveActivity().setMenuColor(getWeaveActivity().getResources().getColor(R.color.weaveGray200));
        getWeaveActivity().setHomeButtonColor(getWeaveActivity().getResources().getColor(R.color.weaveBlue));
    }

    @Override
    public void onKeyPressed(char key) {
        addNumber(key);
    }

    @Override
    public void onDestroyView() {
        // Resetting the number makes a rebuilt view start with an empty keypad. The views and
        // formatter are dropped, and the toolbar colors go back to white and blue.
        number = "";
        typeFormatter = null;
        tvNumber = null;
        backspace = null;
        getWeaveActivity().setTitleColor(getWeaveActivity().getResources().getColor(R.color.white));
        getWeaveActivity().setMenuColor(getWeaveActivity().getResources().getColor(R.color.weaveBlue));
        getWeaveActivity().setHomeButtonColor(getWeaveActivity().getResources().getColor(R.color.white));
        super.onDestroyView();
    }
}
