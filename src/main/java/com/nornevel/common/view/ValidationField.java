package com.nornevel.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nornevel.R;

/**
 * ValidationField is a custom EditText View that has built-in validation features. Once embedded
 * in a form view that has stacked EditText fields, it is able to display an error message above
 * the field and change the background to reflect whether the field is valid or not based on
 * validation requirements.
 */
public class ValidationField extends android.widget.EditText implements ValidationView {

	Validator validator;

	Drawable validIcon;
	Drawable invalidIcon;

	/**
	 * Starts true in construct, so the warning stays hidden until a check returns invalid.
	 */
	boolean currentState;
	boolean firstShot;

	String fieldType;

	android.widget.TextView textView;
	/**
	 * Kept apart from trackedWatcher so setTrackedWatcher can swap its watcher without removing
	 * validation.
	 */
	TextWatcher validationWatcher;
	TextWatcher trackedWatcher;

	// pointer to a first name field, for use with the password field
	// used when determining the validity of the password
	public android.widget.EditText firstNameField;
	// Same as above, only last name!!!
	public android.widget.EditText lastNameField;


	// Some view listeners
	ValidListener validListener;

	/**
	 * As in ValidationButton and the attrs constructors, construct runs only outside edit mode.
	 */
	public ValidationField(Context context) {
		super(context);

		if ( !isInEditMode() ) {
			construct(null);
		}
	}


	public ValidationField(Context context, AttributeSet attrs) {
		super(context, attrs);

		if ( !isInEditMode() ) {
			construct(attrs);
		}
	}


	public ValidationField(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if ( !isInEditMode() ) {
			construct(attrs);
		}
	}


	private void construct(AttributeSet attrs) {

		validator  = new Validator();
		currentState = true;
		firstShot    = true;

		if ( attrs != null ) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ValidationField);

			fieldType = a.getString(R.styleable.ValidationField_fieldType);

			a.recycle();
		}

		// Set some attributes for our new fields
		String defaultMessage = "";
		// A null or unrecognized type, "ssn" included, keeps the XML input type and an empty
		// message.
		if ( fieldType != null ) {
			if ( fieldType.equals("email") ) {
				// Set the input type
				this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				defaultMessage = "Please enter a valid email address";

			} else if ( fieldType.equals("password") ) {
				this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				defaultMessage = "Your password must be at least 6 characters long";

			} else if ( fieldType.equals("phone") ) {
				this.setInputType(InputType.TYPE_CLASS_PHONE);
				defaultMessage = "10 digit phone number required";

			} else if ( fieldType.equals("dob") ) {
				this.setInputType(InputType.TYPE_CLASS_TEXT);
				// The message for dob is the format hint the mask below produces.
				defaultMessage = "MM/DD/YYYY";

			} else if ( fieldType.equals("confirm_password") ) {
				this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				defaultMessage = "Please confirm your password";

			} else if ( fieldType.equals("zip") ) {
				this.setInputType(InputType.TYPE_CLASS_NUMBER);
				defaultMessage = "Please enter your zip code";

			} else if ( fieldType.equals("required") ) {
				this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
				defaultMessage = "This field is required";

			} else if ( fieldType.equals("optional") ) {
				this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
				defaultMessage = "This field is optional";

			}

		}

		// Set the validation text display
		textView = new android.widget.TextView(getContext());
		textView.setText(defaultMessage);
		textView.setPadding(5,5,5,5);
		textView.setTextColor(getResources().getColor(R.color.weavePink));

		// Set a listener
		this.addTextChangedListener(validationWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Mask ddd-ddd-dddd, 12 chars. Digits are padded with spaces to 12 and cut to 10,
				// so typing 5551 gives "555-1__-____" and digits past the tenth are dropped.
				if ( "phone".equals(fieldType) ) {
					String uglyNumber = getText().toString();

					// Get the trimmed string, removing any of the hyphens if the cursor is passing one
					String trimmedString = uglyNumber;
					// When a deletion starts at index 3 or 7, the dash positions, the character at
					// start-1 is removed before re-masking.
					if ( (start == 3 || start == 7) && count == 0 ) {
						trimmedString = uglyNumber.substring(0, start-1) + uglyNumber.substring(start);
					}

					// Filter out any non-numeric characters and pad out any remaining area
					trimmedString = trimmedString.replaceAll("\\D+", "");
					trimmedString = String.format("%-12s", trimmedString);

					// Generate the final chunks adding any dashes that might be necessary
					String[] digits = new String[] {
							trimmedString.substring(0, 3),
							trimmedString.substring(3, 6),
							trimmedString.substring(6, 10)
					};

					// Set the field's value
					String finalNumber = digits[0] + "-" + digits[1] + "-" + digits[2];
					finalNumber = finalNumber.replace(' ', '_');

					// Update our number
					if ( !finalNumber.equals(getText().toString()) ) {
						// setText re-enters this watcher; the rebuilt text then equals itself, so
						// the nested pass only places the cursor and the recursion stops.
						setText(finalNumber);
					} else {

						// Find the first occurrence of the underscore (if there is been one set yet)
						int cursorPos = finalNumber.indexOf('_');

						// Default to the full length
						if ( cursorPos == -1 ) {
							// With every slot filled the cursor goes to the end, index 12.
							cursorPos = finalNumber.length();
						}

						// Place the cursor at the first unfilled position
						setSelection(cursorPos);
					}

				} else if ( "ssn".equals(fieldType) ) {
					String uglyNumber = getText().toString();

					// Get the trimmed string, removing any of the hyphens if the cursor is passing one
					String trimmedString = uglyNumber;
					if ( (start == 3 || start == 6) && count == 0 ) {
						trimmedString = uglyNumber.substring(0, start-1) + uglyNumber.substring(start);
					}

					// Filter out any non-numeric characters and pad out any remaining area
					trimmedString = trimmedString.replaceAll("\\D+", "");
					trimmedString = String.format("%-11s", trimmedString);

					// Generate the final chunks adding any dashes that might be necessary
					String[] digits = new String[] {
							trimmedString.substring(0, 3),
							trimmedString.substring(3, 5),
							trimmedString.substring(5, 9)
					};

					// Set the field's value
					String finalNumber = digits[0] + "-" + digits[1] + "-" + digits[2];
					finalNumber = finalNumber.replace(' ', '_');

					// Update our number
					if ( !finalNumber.equals(getText().toString()) ) {
						setText(finalNumber);
					} else {

						// Find the first occurrence of the underscore (if there is been one set yet)
						int cursorPos = finalNumber.indexOf('_');

						// Default to the full length
						if ( cursorPos == -1 ) {
							cursorPos = finalNumber.length();
						}

						// Place the cursor at the first unfilled position
						setSelection(cursorPos);
					}

				} else if ( "dob".equals(fieldType) ) {
					String uglyNumber = getText().toString();

					// Get the trimmed string, removing any of the slashes if the cursor is passing one
					String trimmedString = uglyNumber;
					if ( (start == 2 || start == 5) && count == 0 ) {
						trimmedString = uglyNumber.substring(0, start-1) + uglyNumber.substring(start);
					}

					// Filter out any non-numeric characters and pad out any remaining area
					trimmedString = trimmedString.replaceAll("\\D+", "");
					trimmedString = String.format("%-10s", trimmedString);

					// Generate the final chunks adding any slashes that might be necessary
					String[] digits = new String[] {
							trimmedString.substring(0, 2),
							trimmedString.substring(2, 4),
							trimmedString.substring(4, 8)
					};

					// Set the field's value
					String finalNumber = digits[0] + "/" + digits[1] + "/" + digits[2];
					finalNumber = finalNumber.replace(' ', '_');

					// Update our number
					if ( !finalNumber.equals(getText().toString()) ) {
						setText(finalNumber);
					} else {

						// Find the first occurrence of the underscore (if there is been one set yet)
						int cursorPos = finalNumber.indexOf('_');

						// Default to the full length
						if ( cursorPos == -1 ) {
							cursorPos = finalNumber.length();
						}

						// Place the cursor at the first unfilled position
						setSelection(cursorPos);
					}
				}

				// Update validation on each key
				checkValidation();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}


	/**
	 * Same one-time insertion as ValidationButton. Only LinearLayout and RelativeLayout parents
	 * receive the warning view.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Show the validation text now that the view is loaded up
		if (textView.getParent() == null) {
			final ViewGroup viewGroup = (ViewGroup) getParent();
			if (currentState) {
				textView.setVisibility(View.GONE);
			}

			final ValidationField finalField = ValidationField.this;
			viewGroup.post(new Runnable() {
				@Override
				public void run() {
					if ( textView.getParent() == null ) {
						if ( viewGroup instanceof LinearLayout ) {
							viewGroup.addView(textView, viewGroup.indexOfChild(finalField));
						} else if ( viewGroup instanceof RelativeLayout ) {
							// Relative layout needs the parameters set manually
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.WRAP_CONTENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT);

							// ABOVE uses this field's id, so the field needs an id for the warning
							// to be placed above it.
							params.addRule(RelativeLayout.ABOVE, getId());
							textView.setLayoutParams(params);

							viewGroup.addView(textView, viewGroup.indexOfChild(finalField));
						}
					}
				}
			});

			Log.v("VALIDATOR", "NEW CHILD COUNT!! :D : " + viewGroup.getChildCount());
		}
	}

	/**
	 * Checks with the validator that the value is valid for this field's type and switches
	 * the bg resource and shows the warning text if it is no longer valid.
	 */
	@Override
	public void checkValidation() {

		// First, we need to determine this field's type (if applicable)
		// and dispatch it to the appropriate method
		boolean isValid = false;

		if ( fieldType != null ) {

			String value = getText().toString();

			if ( fieldType.equals("email") ) {
				// Email validation
				isValid = validator.validateEmail(value);
				// Resets the message on each check, replacing any text set through setHint.
				textView.setText("Please enter a valid email address");

			} else if ( fieldType.equals("password") ) {
				// Password validation
				String firstName = firstNameField.getText().toString();
				String lastName  = lastNameField.getText().toString();

				// firstNameField and lastNameField are read just above, so both must be set before
				// a password field validates. A null or empty result means valid; any other string
				// becomes the warning.
				String checkVal = validator.validatePassword(value, firstName, lastName);

				if ( checkVal != null && !checkVal.isEmpty() ) {
					textView.setText(checkVal);
				} else {
					isValid = true;
				}

			} else if ( fieldType.equals("confirm_password") ) {
				// Password confirmation
				ViewGroup parent = (ViewGroup) getParent();

				Log.v("VALIDATOR", "going through view group: " + parent.getChildCount());

				// Only siblings in the same parent are searched. With no password sibling the
				// result stays invalid; with several, the last one decides.
				for (int i=0; i<parent.getChildCount(); i++) {
					Log.v("VALIDATOR", "looping: " + parent.getChildAt(i).getClass());
					if ( parent.getChildAt(i) instanceof ValidationField ) {
						ValidationField tempField = (ValidationField) parent.getChildAt(i);
						Log.v("VALIDATOR", "got validation field: " + tempField.getFieldType());
						if ( "password".equals(tempField.getFieldType()) ) {
							// We found the password field!
							Log.v("VALIDATOR", "found the password field");
							isValid = validator.validateConfirmPassword(tempField.getText().toString(), value);
						}
					}
				}

			} else if ( fieldType.equals("phone") ) {
				// Phone Number validation
				isValid = validator.validatePhone(value);

			} else if ( fieldType.equals("dob") ) {
				// DOB validation
				isValid = validator.validateDob(value);

			} else if ( fieldType.equals("ssn") ) {
				// SSN validation
				isValid = validator.validateSsn(value);

			} else if ( fieldType.equals("required") ) {
				// Basic presence validation
				isValid = validator.validatePresence(value);

			} else if ( fieldType.equals("zip") ) {
				// Zip code validation
				isValid = validator.validateZip(value);

			} else {
				// Optional and any other field types are not required, always valid
				isValid = true;

			}
		}

		// Without a field type, this field won't be valid
		toggleValid(isValid);

	}


	/**
	 * Sets the current state of validation and updates the fields displays to reflect the state.
	 * @param isValid True if valid, false if invalid
	 */
	private void toggleValid(boolean isValid) {

		// First shot we always set the display
		if ( firstShot ) {
			firstShot = false;
		} else if ( currentState == isValid ) {
			// On subsequent shots, we only set the view if the state has changed
			return;
		}

		// The masked text still holds separators and underscores, so the validators receive values
		// such as "555-1__-____".
		setValidState(isValid);

	}

	/**
	 * Sets the state of the view with a CSS-class-like dispatch. It changes the display BG
	 * resource (to reflect different drawable) and shows or hides the message textview.
	 *
	 * @param isValid Whether or not the field is now valid (true = valid)
	 */
	public void setValidState(boolean isValid) {

		// Stored before the listener call so a listener calling isValid sees the new state.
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

		// setValidState is reached only on the first check, on changes, or through direct calls,
		// so listeners see transitions rather than every keystroke.
		if ( validListener != null ) {
			validListener.validStateChanged(this, currentState);
		}

	}


	@Override
	public void onDraw(Canvas canvas) {

		super.onDraw(canvas);
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);

	}


	public String getFieldType() {
		return fieldType;
	}


	@Override
	public boolean isValid() {
		checkValidation();
		return currentState;
	}


	/**
	 * Changes only the stored state; the next toggleValid compares against it, so a matching
	 * result will not redraw.
	 */
	public void setCurrentState(boolean currentState) {
		this.currentState = currentState;
	}

	public void showHint() {

	}


	/**
	 * Forces the invalid display on this field. The message text is only shown when
	 * isFocused is true.
	 */
	public void forceInvalid(boolean isFocused) {
		// currentState is left as it was, so a later check returning that same state will not
		// replace this invalid display.
		Log.v("VALIDATOR", "is NOT valid");
		setBackgroundResource(R.drawable.field_invalid_border);
		setCompoundDrawablesWithIntrinsicBounds(null, null, invalidIcon, null);
		textView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_from_top_right));

		if ( isFocused ) {
			textView.setVisibility(View.VISIBLE);
		}
	}

	public void setValidListener(ValidListener l) {
		validListener = l;

	}

	/**
	 * Hooks an extra TextWatcher into the field without overwriting the validation
	 * TextWatcher. Any previously tracked watcher is removed first.
	 */
	public void setTrackedWatcher(TextWatcher watcher) {
		// At most one tracked watcher is attached at a time; the validation watcher is never
		// removed here.
		if ( trackedWatcher != null ) {
			removeTextChangedListener(trackedWatcher);
		}
		trackedWatcher = watcher;
		addTextChangedListener(watcher);
	}

	/**
	 * Takes a String, so it overloads TextView.setHint(CharSequence); String arguments set the
	 * warning text, not the field's hint.
	 */
	public void setHint(String hint) {
		textView.setText(hint);
	}

	/**
	 * Overrides TextView.getHint with a String return, so platform callers also get the warning
	 * text instead of the hint.
	 */
	@Override
	public String getHint() {
		return textView.getText().toString();
	}
}
