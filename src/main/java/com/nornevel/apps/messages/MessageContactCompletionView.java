/*
 * Token input for message recipients, built on TokenCompleteTextView. Each chosen
 * ContactAutocompleteItem becomes an inflated token view, and typed text that reduces to a phone
 * number becomes a new item. Focus changes and the public helpers drive the soft keyboard. Options
 * can clear leftover text or cap input at one recipient.
 */
package com.nornevel.apps.messages;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.tokenautocomplete.TokenCompleteTextView;
import com.nornevel.R;
import com.nornevel.common.view.TextView;
import com.nornevel.common.view.autoCompletePersonView.ContactAutocompleteItem;
import com.nornevel.utils.FormatUtils;

public class MessageContactCompletionView extends TokenCompleteTextView {

    LayoutInflater inflater;

    private final InputMethodManager inputMethodManager;

    public MessageContactCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflater = LayoutInflater.from(context);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected View getViewForObject(Object object) {
        // The cast assumes every object passed in is a ContactAutocompleteItem.
        ContactAutocompleteItem item = (ContactAutocompleteItem) object;


        TextView token = (TextView) inflater.inflate(R.layout.message_autocomplete_token, (ViewGroup) getParent(), false);
        token.setText(item.name);

        return token;
    }

    @Override
    protected ContactAutocompleteItem defaultObject(String completionText) {
        //Keep only the digits and accept them if they form a phone number
        String number = completionText.replaceAll("\\D+","");

        // For input "(555) 123-4567" the digits "5551234567" are checked. If accepted, the item
        // shows the formatted number and keeps the raw digits; otherwise null is returned.
        if (FormatUtils.isPhoneNumber(number)) {
            return new ContactAutocompleteItem(FormatUtils.formatPhoneNumber(number), number);
        }

        return null;
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
        if(hasFocus){
            // Requests the soft keyboard only when focus is gained; losing focus leaves it as it
            // is.
            inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void closeSoftKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
    }

    public void openSoftKeyboard() {
        inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }

    private boolean clearOnPartialCompletion;

    public void setClearOnPartialCompletion(boolean clearOnPartialCompletion) {
        this.clearOnPartialCompletion = clearOnPartialCompletion;
    }

    // With clearOnPartialCompletion set, typed text that makes no token (e.g. on leaving) is dropped.
    @Override
    public void performCompletion() {
        super.performCompletion();
        // Finds the leftover text by its last occurrence at or before the selection end and
        // deletes exactly its length.
        String partial = currentCompletionText();
        if (clearOnPartialCompletion && !partial.isEmpty()) {
            int start = getText().toString().lastIndexOf(partial, getSelectionEnd());
            getText().delete(start, start + partial.length());
        }
    }

    public void setOneObject(boolean oneObject) {
        // A limit of 1 allows a single recipient; -1 lifts the limit.
        setTokenLimit(oneObject ? 1 : -1);
    }
}
