/*
 * Token field for email addresses built on TokenCompleteTextView. Each chosen
 * EmailAutocompleteItem is shown as an inflated label with its name, and typed text becomes a
 * token only if it matches the email pattern. With clearOnPartialCompletion set, leftover text is
 * deleted after completion. getObjects adds any non-blank typed text as an extra item, so callers
 * see input that has not become a token. Gaining focus asks the input method to show the keyboard.
 */
package com.nornevel.apps.email;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.tokenautocomplete.TokenCompleteTextView;
import com.nornevel.R;
import com.nornevel.common.view.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class EmailAutoCompleteView extends TokenCompleteTextView {

    private final InputMethodManager inputMethodManager;

    public EmailAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The inflater field is declared below but must be set here, before any token view is
        // built.
        inflater = LayoutInflater.from(context);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    LayoutInflater inflater;

    @Override
    protected View getViewForObject(Object object) {

        // Every token object is expected to be an EmailAutocompleteItem; another type fails at
        // this cast.
        EmailAutocompleteItem p = (EmailAutocompleteItem) object;
        // The parent is passed only for layout params; the token is not attached to it here.
        TextView token = (TextView)inflater.inflate(R.layout.message_autocomplete_token, (ViewGroup)getParent(), false);
        token.setText(p.name);

        return token;
    }

    @Override
    protected EmailAutocompleteItem defaultObject(String completionText) {
        // only text that looks like an email address becomes a token
        if (Patterns.EMAIL_ADDRESS.matcher(completionText).matches()) {
            return new EmailAutocompleteItem(completionText, completionText);
        }
        return null;
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);

        if (hasFocus) {
            inputMethodManager.showSoftInput(EmailAutoCompleteView.this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void closeSoftKeyboard() {
        // Hides the keyboard for the whole window, using the application window token rather than
        // this view's.
        inputMethodManager.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
    }

    public void openSoftKeyboard() {
        inputMethodManager.showSoftInput(EmailAutoCompleteView.this, InputMethodManager.SHOW_IMPLICIT);
    }

    private boolean clearOnPartialCompletion;

    public void setClearOnPartialCompletion(boolean clearOnPartialCompletion) {
        this.clearOnPartialCompletion = clearOnPartialCompletion;
    }

    // With clearOnPartialCompletion set, typed text that makes no token (e.g. on leaving) is dropped.
    @Override
    public void performCompletion() {
        // The base completion runs first; only text still left afterward is removed.
        super.performCompletion();
        String partial = currentCompletionText();
        if (clearOnPartialCompletion && !partial.isEmpty()) {
            // Searches backward from the cursor, e.g. in "ann, jo" with the cursor at 7 and
            // partial "jo" the match starts at 5 and characters 5 to 7 are deleted.
            int start = getText().toString().lastIndexOf(partial, getSelectionEnd());
            getText().delete(start, start + partial.length());
        }
    }

    /**
     * Override getObjects to accommodate manual entry in the text box
     * @return the tokens, plus the typed text if it is not blank
     */
    @Override
    public List<Object> getObjects() {
        // Blank typed text returns the base list unchanged.
        final String text = currentCompletionText();
        if (StringUtils.isBlank(text)) {
            return super.getObjects();
        }

        // A copy, so adding the typed-text item does not change the base class's list.
        final List<Object> objects = new ArrayList<>(super.getObjects());
        objects.add(new EmailAutocompleteItem(text, text));
        return objects;
    }
}
