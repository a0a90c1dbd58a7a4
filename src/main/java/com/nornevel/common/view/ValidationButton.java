package com.nornevel.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nornevel.R;

/**
 * Selection-style TextView that counts as valid once its text differs from defaultText, with a
 * warning TextView inserted into its parent.
 */
public class ValidationButton extends TextView implements ValidationView {

    /**
     * Compared by equals in checkValidation; changing it after construct leaves the shown text
     * unchanged but moves the valid/invalid boundary.
     */
    public String defaultText = "Select >";

    Validator validator;

    boolean currentState;
    boolean firstShot;

    String fieldType;

    android.widget.TextView textView;

    /**
     * Outside edit mode this constructor runs construct without attributes, so fieldType stays
     * null.
     */
    public ValidationButton(Context context) {
        super(context);

        if ( !isInEditMode() ) {
            construct(null);
        }
    }


    public ValidationButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if ( !isInEditMode() ) {
            construct(attrs);
        }
    }


    public ValidationButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if ( !isInEditMode() ) {
            construct(attrs);
        }
    }


    void construct(AttributeSet attributes) {

        setGravity(Gravity.CENTER_VERTICAL);

        validator  = new Validator();
        currentState = true;
        firstShot    = true;

        if ( attributes != null ) {
            TypedArray a = getContext().obtainStyledAttributes(attributes, R.styleable.ValidationField);

            fieldType = a.getString(R.styleable.ValidationField_fieldType);

            a.recycle();
        }


        // Set the validation text display
        setText(defaultText);
        // The default text is set before the watcher below is attached, so it triggers no
        // validation and firstShot is still true for the first real change.
        textView = new android.widget.TextView(getContext());
        textView.setText("Please make a selection");
        textView.setPadding(5,5,5,5);
        textView.setTextColor(getResources().getColor(R.color.weavePink));

        // Set a listener
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change re-validates, which may swap the background and show or hide
                // the warning.
                isValid();
            }
        });
    }


    /**
     * The warning view is added to the parent once, at this button's index, so it lands just
     * before it. addView is posted instead of run inside the layout pass.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Show the validation text now that the view is loaded up
        if (textView.getParent() == null) {
            final ViewGroup viewGroup = (ViewGroup) getParent();
            // The warning starts hidden unless the button is already invalid.
            if (currentState) {
                textView.setVisibility(View.GONE);
            }

            final ValidationButton finalField = ValidationButton.this;
            viewGroup.post(new Runnable() {
                @Override
                public void run() {
                    // onLayout can run again before the posted runnable, queuing several; this
                    // second check keeps the insert to one.
                    if ( textView.getParent() == null ) {
                        viewGroup.addView(textView, viewGroup.indexOfChild(finalField));
                    }
                }
            });

            Log.v("VALIDATOR", "NEW CHILD COUNT!! :D : " + viewGroup.getChildCount());
        }
    }

    /**
     * Checks that a selection was made (the text differs from the default text) and switches
     * the bg resource and shows the warning text if it is no longer valid.
     */
    @Override
    public void checkValidation() {

        String value   = getText().toString();
        // Any text other than defaultText counts as a selection, including an empty string.
        boolean isSet  = !value.equals(defaultText);

        toggleValid(isSet);
    }


    /**
     * Sets the current state of validation and updates the fields displays to reflect the state.
     * @param isValid True if valid, false if invalid
     */
    private void toggleValid(boolean isValid) {

        // First shot we always set the display
        if ( firstShot ) {
            // currentState starts true, so without this first pass an initial valid result would
            // never apply the valid background.
            firstShot = false;
        } else if ( currentState == isValid ) {
            // On subsequent shots, we only set the view if the state has changed
            return;
        }

        setValidState(isValid);

    }

    /**
     * Sets the state of the view with a CSS-class-like dispatch. It changes the display BG
     * resource (to reflect different drawable) and shows or hides the message textview.
     *
     * @param isValid Whether or not the field is now valid (true = valid)
     */
    public void setValidState(boolean isValid) {

        currentState = isValid;

        if ( isValid ) {
            Log.v("VALIDATOR", "is vaaallliiiiddd!!!");
            setBackgroundResource(R.drawable.field_valid_border);
            textView.setVisibility(View.GONE);
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_shrink_to_top_right);
            textView.startAnimation(anim);
        } else {
            Log.v("VALIDATOR", "is NOT valid");
            setBackgroundResource(R.drawable.field_invalid_border);
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_from_top_right);
            textView.startAnimation(anim);
            textView.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public boolean isValid() {
        // Re-runs validation, so calling this can change the display as a side effect.
        checkValidation();
        return currentState;
    }

}
