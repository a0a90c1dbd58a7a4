/*
 * A dial keypad view that works in three modes chosen by showKeypad. TONE sends each pressed key
 * as DTMF to CallManager's last call. CALL places a call to the typed number. TRANSFER moves
 * currentCall to the typed number. Twelve DialPadButtons report keys through onKeyPressed, which
 * appends to number and mirrors it into dialText, and the call and transfer handlers read
 * dialText. showKeypad must run before any key press, because it sets mode and resets number, and
 * the optional DialPadListener is told about cancels and successful transfers.
 */
package com.nornevel.apps.phone.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.common.view.TextView;
import com.nornevel.main.SipHelper;
import com.nornevel.sip.main.AccountManager;
import com.nornevel.sip.main.CallManager;
import com.nornevel.sip.main.MyCall;
import com.nornevel.sip.tools.FormatSipName;

import org.pjsip.pjsua2.CallOpParam;

public class DialPad extends FrameLayout implements DialPadButton.KeyListener {

	ImageView leftButton;
	ImageView rightButton;
	TextView dialText;
	TextView actionButton;
	DialPadListener listener;
	String number;
	DialPadMode mode;
	/**
	 * Set by each showKeypad call and used only by the transfer handler. TONE mode dials through
	 * CallManager.getLastCall() instead.
	 */
	MyCall currentCall = null;

	public DialPad(Context context) {
		super(context);
		init();
	}

	public DialPad(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DialPad(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Every key button reports to this view, the left image cancels, and the right image deletes
	 * one character.
	 */
	private void init() {
		inflate(getContext(), R.layout.view_dial_pad, this);

		((DialPadButton)findViewById(R.id.dpb_number_1)).setKeyListener(this);
		((DialPadButton)findViewById(R.id.dpb_number_2)).setKeyListener(this);
		((DialPadButton)findViewById(R.id.dpb_number_3)).setKeyListener(this);
		((DialPadButton)findViewById(R.id.dpb_number_4)).setKeyListener(this);
		((DialPadButton)findViewById(R.id.dpb_number_5)).setKeyListener(this);
		((DialPadButton)findViewById(R.id.dpb_number_6)).setKeyListener(this);
		((DialPadButton)findViewById(R.id.dpb_number_7)).setKeyListener(this);
		((DialPadButton)findViewById(R.id.dpb_number_8)).setKeyListener(this);
		((DialPadButton)findViewById(R.id.dpb_number_9)).setKeyListener(this);
		((DialPadButton)findViewById(R.id.dpb_number_0)).setKeyListener(this);
		((DialPadButton)findViewById(R.id.dpb_number_star)).setKeyListener(this);
		((DialPadButton)findViewById(R.id.dpb_number_pound)).setKeyListener(this);

		leftButton = findViewById(R.id.ivLeftButton);
		rightButton = findViewById(R.id.ivRightButton);
		dialText = findViewById(R.id.tvDialText);
		actionButton = findViewById(R.id.tvCallButton);

		leftButton.setOnClickListener(cancelClick);
		rightButton.setOnClickListener(delClick);
	}

	public void setListener(DialPadListener listener) {
		this.listener = listener;
	}

	/**
	 * Rewires the action button for the given mode. TONE hides both the action button and the
	 * delete button, since tones are sent as soon as a key is pressed. Each call clears the typed
	 * number and makes the pad visible.
	 */
	public void showKeypad(DialPadMode mode, MyCall currentCall) {
		this.currentCall = currentCall;
		switch (mode) {
			case TONE:
				actionButton.setOnClickListener(null);
				actionButton.setVisibility(INVISIBLE);
				rightButton.setVisibility(INVISIBLE);
				break;
			case TRANSFER:
				actionButton.setVisibility(VISIBLE);
				actionButton.setOnClickListener(transferClick);
				actionButton.setText("Transfer");
				rightButton.setVisibility(VISIBLE);
				break;
			case CALL:
				actionButton.setVisibility(VISIBLE);
				actionButton.setOnClickListener(callClick);
				actionButton.setText("Call");
				rightButton.setVisibility(VISIBLE);
				break;
		}
		this.mode = mode;
		number = "";
		dialText.setText("");
		setVisibility(VISIBLE);
	}

	public void hideKeypad() {
		setVisibility(GONE);
	}

	@Override
	public void onKeyPressed(char key) {
		// The key is appended and shown in every mode, including TONE, where the text records the
		// tones already sent.
		number += key;
		dialText.setText(number);

		switch (mode) {
			case TONE:
				try {
					// A DTMF failure is only logged. The digit still stays in the displayed text.
					CallManager.getLastCall().dialDtmf(String.valueOf(key));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case TRANSFER:
			case CALL:
				// After an append, number is never empty, so in these modes a key press always
				// shows the delete button.
				if (number.length() > 0)
					rightButton.setVisibility(VISIBLE);
				else
					rightButton.setVisibility(GONE);
				break;
		}
	}

	View.OnClickListener transferClick = new OnClickListener() {
		@Override
		public void onClick(View view) {
			try {
				CallOpParam prm = new CallOpParam(true);
				// The typed text is converted with the current account's domain before transfer.
				// If any step throws, a toast is shown and the keypad stays open with its text
				// intact.
				currentCall.xfer(FormatSipName.convertUriIfAble(dialText.getText().toString(), AccountManager.getInstance().getAccount().getDomain()), prm);
				if (listener != null)
					listener.onTransfer();
				hideKeypad();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getContext(), "Failed to transfer call", Toast.LENGTH_SHORT).show();
			}
		}
	};

	View.OnClickListener callClick = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// The keypad hides right after the request is made, whatever its outcome, so a failure
			// reason arrives only as a toast.
			SipHelper.getInstance().makeCall(dialText.getText().toString(), new SipHelper.SipCallRequestListener() {
				@Override
				public void onFailed(String reason) {
					Toast.makeText(getContext(), reason, Toast.LENGTH_SHORT).show();
				}
			});
			hideKeypad();
		}
	};

	View.OnClickListener cancelClick = new OnClickListener() {
		@Override
		public void onClick(View view) {
			if (listener != null)
				listener.onCancel();
			hideKeypad();
		}
	};

	View.OnClickListener delClick = new OnClickListener() {
		@Override
		public void onClick(View view) {
			eraseNumber();
		}
	};

	/**
	 * Removes the last character, for example "123" becomes "12", and does nothing when the number
	 * is already empty. The delete button stays visible.
	 */
	void eraseNumber(){
		if (number.length() == 0)
			return;
		number = number.substring(0, number.length() - 1);
		dialText.setText(number);
	}

	public enum DialPadMode {
		TONE,
		CALL,
		TRANSFER
	}

	public interface DialPadListener {
		void onNewCall();
		void onCancel();
		void onTransfer();
	}
}
