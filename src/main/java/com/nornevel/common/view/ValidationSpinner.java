/*
 * Spinner that shows whether a choice has been made: any item other than position 0 counts as
 * valid, and position 0 counts as invalid. Each check swaps a valid or invalid border, an icon on
 * the selected item's text, and a hint label. construct reads the fieldType attribute to pick the
 * hint text and hooks item selection to checkValidation. onSizeChanged later scales both icons to
 * the view's height and inserts the hint label into the parent. currentState holds the last
 * result, and isValid returns it.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.nornevel.R;

public class ValidationSpinner extends AppCompatSpinner implements ValidationView {
    Validator validator;
    Drawable validIcon;
    Drawable invalidIcon;

    String fieldType;
    boolean firstShot;

    android.widget.TextView textView;

    String hint;

    boolean currentState;

    AdapterView.OnItemSelectedListener validationWatcher;

    public ValidationSpinner(Context context) {
        super(context);
        // Layout editor previews skip construct, so validator, textView and the selection listener
        // stay null there.
        if (!this.isInEditMode()) {
            construct(null);
        }
    }

    public ValidationSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            construct(attrs);
        }
    }

    public ValidationSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode()) {
            construct(attrs);
        }
    }

    private void construct(AttributeSet attrs) {
        validator = new Validator();

        // Starts valid, so the hint label is hidden when first laid out and isValid reports true
        // until a real check changes it.
        currentState = true;

        firstShot = true;

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ValidationField);
            fieldType = a.getString(R.styleable.ValidationField_fieldType);
            a.recycle();
        }

        // Only "state" and "required" give a hint; any other or missing value leaves hint null and
        // the label empty.
        if (fieldType != null) {
            if (fieldType.equals("state")) {
                hint = "Please select a state";
            } else if (fieldType.equals("required")) {
                hint = "This field is required";
            }
        }

        textView = new android.widget.TextView(getContext());
        textView.setText(hint);
        textView.setPadding(5, 5, 5, 5);
        textView.setTextColor(getResources().getColor(R.color.white));

        validationWatcher = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                checkValidation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };

        setOnItemSelectedListener(validationWatcher);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void showHint() {

    }

    @Override
    public void checkValidation() {
        // Position 0 is treated as the unselected placeholder: position 0 gives invalid, position
        // 2 gives valid. With no selection, getSelectedItemPosition is -1, which also counts as
        // valid.
        toggleValid(this.getSelectedItemPosition() != 0);
    }

    private void toggleValid(boolean valid) {

        // The first call only greys the selected item's text and leaves currentState unchanged, so
        // no border appears until a later selection.
        if (firstShot) {
            firstShot = false;
            ((android.widget.TextView) getSelectedView()).setTextColor(getResources().getColor(R.color.weaveGray300));
        } else {
            setValidState(valid);
        }
    }

    /**
     * Public callers reach this directly and bypass firstShot. The selected item's view is cast to
     * TextView, so the adapter's item layout must be a TextView.
     */
    public void setValidState(boolean valid) {
        currentState = valid;
        if (valid) {
            Log.v("VALIDATOR", "is vaaallliiiiddd!!!");

            setBackgroundResource(R.drawable.field_valid_border);


            // validIcon stays null until onSizeChanged has run, so before first layout only the
            // border changes and the hint is left alone.
            if (validIcon != null) {
                ((android.widget.TextView) getSelectedView()).setCompoundDrawablesWithIntrinsicBounds(null, null, validIcon, null);

                textView.setVisibility(View.GONE);

                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_shrink_to_top_right);
                textView.startAnimation(anim);
            }

        } else {
            Log.v("VALIDATOR", "is NOT valid");

            setBackgroundResource(R.drawable.field_invalid_border);

            if (invalidIcon != null) {
                ((android.widget.TextView) getSelectedView()).setCompoundDrawablesWithIntrinsicBounds(null, null, invalidIcon, null);
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_from_top_right);

                textView.startAnimation(anim);

                textView.setVisibility(View.VISIBLE);
            }
            ((android.widget.TextView) getSelectedView()).setTextColor(getResources().getColor(R.color.weaveGray300));
        }
    }


    @Override
    public void onDraw(Canvas can) {
        super.onDraw(can);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Runs once, because validIcon becomes non-null here and later size changes skip the
        // block. Both icons are square bitmaps scaled to the current height, so a 48-pixel-tall
        // spinner gets 48x48 icons.
        if (validIcon == null && !isInEditMode()) {
            Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.green_checkbox);
            Bitmap dest = Bitmap.createScaledBitmap(src, getHeight(), getHeight(), false);
            validIcon = new BitmapDrawable(getResources(), dest);


            Bitmap srcBad = BitmapFactory.decodeResource(getResources(), R.drawable.red_checkbox);
            Bitmap destBad = Bitmap.createScaledBitmap(srcBad, getHeight(), getHeight(), false);
            invalidIcon = new BitmapDrawable(getResources(), destBad);




            final ValidationSpinner finalField = this;
            // The spinner must already have a parent ViewGroup at this point, or the cast and
            // indexOfChild fail.
            final ViewGroup viewGroup = (ViewGroup) this.getParent();
            int index = viewGroup.indexOfChild(finalField);


            // The hint view is inserted just before this spinner once layout has settled
            viewGroup.post(new Runnable() {
                @Override
                public void run() {
                    // The spinner's index is read again when the runnable runs, so children added
                    // or removed in between do not misplace the label.
                    viewGroup.addView(textView, viewGroup.indexOfChild(finalField));
                }
            });

            Log.v("VALIDATOR", "NEW CHILD COUNT!! :D : " + viewGroup.getChildCount());

            // Hides the label while the field is still valid, which includes the initial true
            // state.
            if (currentState) {
                textView.setVisibility(View.GONE);
            }
        }
    }

    public String getFieldType() {
        return fieldType;
    }

    @Override
    public boolean isValid() {
        // Re-runs the check first, which also refreshes the visuals, then reports the stored
        // state. The very first call only consumes firstShot and returns the prior state.
        checkValidation();
        return currentState;
    }

    /**
     * Changes only the stored flag; no border, icon or label is updated.
     */
    public void setCurrentState(boolean currentState) {
        this.currentState = currentState;
    }

    /**
     *  @param showText Whether to actually display the error text
     */
    public void forceInvalid(boolean showText) {
        // Marks the field invalid regardless of the selection and without touching currentState.
        // Once the icons exist, the background is replaced by the invalid icon itself.
        Log.v("VALIDATOR", "is NOT valid");

        setBackgroundResource(R.drawable.field_invalid_border);

        if (invalidIcon != null) {
            setBackgroundDrawable(invalidIcon);

            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_from_top_right);
        }

        if (showText) {
            textView.setVisibility(View.VISIBLE);
        }
    }
}
