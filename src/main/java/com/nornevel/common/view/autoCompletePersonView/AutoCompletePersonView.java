/*
 * Compound view for picking message recipients: it inflates a token-completion field, queries the
 * person service as the user types, and turns picked contacts or typed phone numbers into tokens.
 * Each non-blank text change disposes the pending request held in disposable and starts a new one.
 * The result replaces persons and the dropdown adapter, and an item click reports the matching
 * Person through OnPersonSelectCallback. In single-entry mode, input filters cap the text once a
 * space or comma appears, and detaching from the window disposes any pending request.
 */
package com.nornevel.common.view.autoCompletePersonView;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tokenautocomplete.TokenCompleteTextView;
import com.nornevel.R;
import com.nornevel.api.PersonService;
import com.nornevel.apps.messages.MessageContactCompletionView;
import com.nornevel.common.data.Person;
import com.nornevel.prefs.Prefs;
import com.nornevel.utils.FormatUtils;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class AutoCompletePersonView extends RelativeLayout {

    MessageContactCompletionView searchView;

    private OnPersonSelectCallback onPersonSelectCallback;
    private BehaviorSubject<String> userInputSubject = BehaviorSubject.create();
    private Disposable disposable;
    /**
     * Last search result; click positions index into it, so it must keep the same order as the
     * adapter items built from it.
     */
    private ArrayList<Person> persons;
    private boolean isSingleEntry;
    private AutoCompletePersonView.EdittextCallback edittextCallback;
    LayoutInflater inflater;
    public void setEdittextCallback(AutoCompletePersonView.EdittextCallback edittextCallback) {
        this.edittextCallback = edittextCallback;
    }

    public void setOnPersonSelectCallback(OnPersonSelectCallback callback) {
        this.onPersonSelectCallback = callback;
    }

    public AutoCompletePersonView(Context context) {
        super(context);
        init();
    }

    public AutoCompletePersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoCompletePersonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.auto_complete_person_view, this);
        // Must follow the inflate so searchView exists. Before the view has a parent, getRootView
        // returns this view, so the lookup runs over the inflated layout.
        ButterKnife.inject(this, getRootView());

        searchView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.SelectDeselect);
        searchView.setClearOnPartialCompletion(true);
        ((RelativeLayout) findViewById(R.id.rlContainer)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.requestFocus();
                searchView.openSoftKeyboard();
            }
        });
        searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The bounds check guards against a clicked position that a newer, shorter result
                // no longer has, and against a missing callback.
                if (persons != null && persons.size() > i && onPersonSelectCallback != null) {
                    onPersonSelectCallback.onPatientSelect(persons.get(i));
                }

            }
        });
        searchView.addTextChangedListener(new TextWatcher() {
            boolean isShowing = false;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                isShowing = searchView.isPopupShowing();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank text starts no request, and it also leaves any previous request running.
                if (!StringUtils.isBlank(s.toString())) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    getPredictions(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // A trailing space commits a typed phone number. For example, "555-123-4567 "
                // becomes "555-123-4567" after removing commas and trimming, and if FormatUtils
                // accepts it, it becomes a token whose number is 5551234567.
                if (s.length() != 0 && s.charAt(s.length() - 1) == ' ') {
                    String value = s.toString().replaceAll(",", "").trim();
                    if (FormatUtils.isPhoneNumberValid(value)) {
                        searchView.addObject(new ContactAutocompleteItem(value));
                    }
                }
                if (isSingleEntry) {
                    searchView.setOneObject(true);
                    applySingleEntry(s);
                }
                // The button is enabled exactly when the field text is non-empty.
                if (edittextCallback != null) {
                    if (s.toString().isEmpty()) {
                        edittextCallback.enableDisableButton(false);
                    } else {
                        edittextCallback.enableDisableButton(true);
                    }
                }
            }
        });
        searchView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (searchView == null) {
                    return;
                }

                // Text turns black while focused and weaveRed when focus leaves. Leaving focus
                // also commits a valid typed phone number as a token, just as a trailing space
                // does.
                searchView.setTextColor(b ? Color.BLACK : getContext().getResources().getColor(R.color.weaveRed));
                if (!b) {
                    String value = searchView.getText().toString().replaceAll(",", "").trim();
                    if (FormatUtils.isPhoneNumberValid(value)) {
                        searchView.addObject(new ContactAutocompleteItem(value));
                    }
                }
            }
        });


    }

    public MessageContactCompletionView getSearchView() {
        return searchView;
    }

    private void getPredictions(String search) {
        // The sort key follows the last-name preference; the filter string and the search text are
        // passed through unchanged. Storing the Disposable lets the next keystroke cancel this
        // request. Request failures are ignored, so the previous suggestions stay in place.
        disposable = WeaveService.createRxService(PersonService.class).
                getPersonList("10", "0", Prefs.personSortLastName()? "last_name": "first_name", "receive_sms~true", search)
                .subscribe(response -> {
                    if (response == null || response.data == null) {
                        return;
                    }
                    // If the field was cleared while the request ran, the stale result is dropped
                    // and the suggestions are removed.
                    if (StringUtils.isBlank(searchView.getText())) {
                        searchView.setAdapter(null);
                        return;
                    }
                    // persons and items share the same order, so item i corresponds to
                    // persons.get(i).
                    persons = response.data;
                    ArrayList<ContactAutocompleteItem> items = new ArrayList<ContactAutocompleteItem>();
                    for (Person p : persons) {
                        items.add(new ContactAutocompleteItem(p.getNameFirstToLast(), p.mobilePhone));
                    }
                    ContactAutocompleteAdapter adapter = new ContactAutocompleteAdapter(getContext(), items);
                    searchView.setAdapter(adapter);
                    // With single entry on and a token already present, suggestions are loaded but
                    // the dropdown stays closed.
                    if (isSingleEntry && !searchView.getObjects().isEmpty()) {
                        return;
                    }
                    searchView.showDropDown();

                }, throwable -> {

                });
    }
    /**
     * A space is checked before a comma. A space caps further input at one less than the current
     * length, so "Ann " of length 4 gets a limit of 3. A comma caps input at the current length,
     * and otherwise all filters are removed.
     */
    private void applySingleEntry(Editable s) {
        if (s.toString().contains(" ")) {
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(s.length() -1 );
            searchView.setFilters(FilterArray);
        } else if (s.toString().contains(",")) {
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(s.length());
            searchView.setFilters(FilterArray);
        } else {
            InputFilter[] FilterArray = new InputFilter[0];
            searchView.setFilters(FilterArray);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending search so its callback cannot update this view after it leaves the
        // window.
        if (disposable!=null){
            disposable.dispose();
        }
    }
    /**
     * Takes effect on the next text change, where afterTextChanged applies it.
     */
    public void limitViewToSingleEntry(boolean status){
        this.isSingleEntry = status;
    }

    public interface OnPersonSelectCallback {
        public void onPatientSelect(Person person);
    }
    public interface EdittextCallback {
        public void enableDisableButton(boolean enable);
    }
}
