/*
 * Compose screen with token fields for To, Cc and Bcc plus subject and body. The fields are used
 * right after setContentView, so they must be assigned by then. Typing in a token field runs
 * autoCompleteWatcher, which queries PersonService and turns the results into a suggestion adapter
 * for the focused field. Only one lookup is kept in disposable: each new query and onPause dispose
 * the previous one. Send validates the input, collects addresses into EmailIntentBuilder, and
 * leaves the screen when sending succeeds.
 */
package com.nornevel.apps.email;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.tokenautocomplete.TokenCompleteTextView;
import com.nornevel.R;
import com.nornevel.api.PersonService;
import com.nornevel.common.data.Person;
import com.nornevel.common.view.EditText;
import com.nornevel.prefs.Prefs;
import com.nornevel.utils.EmailIntentBuilder;
import com.nornevel.utils.restful.APIResponse;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class ComposeEmailFragment extends EmailFragment {

    /**
     * The latest lookup subscription; it is replaced on each non-blank text change.
     */
    private Disposable disposable;

    // views are assigned by ComposeEmailFragment$$ViewInjector
    EmailAutoCompleteView etRecipients;
    EmailAutoCompleteView etCc;
    EmailAutoCompleteView etBcc;
    EditText etSubject;
    EditText etBody;
    LinearLayout extraContainer;

    @Override
    public void onPause() {
        super.onPause();
        // Disposing here stops a late lookup from setting an adapter while the fragment is paused.
        if(disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_compose_email);

        etRecipients.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.SelectDeselect);
        // Leftover typed text that does not become a token is dropped when completion runs (see
        // EmailAutoCompleteView).
        etRecipients.setClearOnPartialCompletion(true);
        etCc.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.SelectDeselect);
        etCc.setClearOnPartialCompletion(true);
        etBcc.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.SelectDeselect);
        etBcc.setClearOnPartialCompletion(true);

        // One watcher serves all three fields and works out which one is focused when text
        // changes.
        etRecipients.addTextChangedListener(autoCompleteWatcher);
        etCc.addTextChangedListener(autoCompleteWatcher);
        etBcc.addTextChangedListener(autoCompleteWatcher);
    }

    @Override
    public void updateNavigationState() {
        // Runs the title, Send action and Cancel menu setup against the host activity; Cancel
        // behaves like the back button.
        getWeaveActivity().setTitle("Compose Email", getWeaveActivity().getResources().getColor(R.color.weaveGray600));

        getWeaveActivity().setActionButton("Send", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });
        getWeaveActivity().setActionButtonColor(getContext().getResources().getColor(R.color.weaveBlue));

        getWeaveActivity().setMenuAction("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWeaveActivity().onBackPressed();
            }
        });
        getWeaveActivity().setMenuColor(getWeaveActivity().getResources().getColor(R.color.weaveGray300));
        getWeaveActivity().setHomeButtonColor(getWeaveActivity().getResources().getColor(R.color.weaveBlue));
    }

    /**
     * Shows a dialog for the first validation failure; otherwise it builds the email from all
     * three fields and goes back only if sending succeeds.
     */
    private void send()
    {
        String subject = etSubject.getText().toString();
        String body = etBody.getText().toString();

        // do data validation
        String message = null;
        // The overridden getObjects counts non-blank typed text too, so typing "bob" without
        // making a token passes this check.
        if (etRecipients.getObjects().isEmpty()) {
            message = "Please specify at least one recipient";
        } else if (StringUtils.isBlank(subject)) {
            message = "Please add a subject";
        } else if (StringUtils.isBlank(body)) {
            message = "Please add a body";
        }

        if (message != null) {
            final AlertDialog a = new AlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setPositiveButton("Ok", null)
                    .show();

            // A touch outside dismisses the dialog, and the screen keeps the entered text.
            a.setCanceledOnTouchOutside(true);
            return;
        }

        EmailIntentBuilder b = new EmailIntentBuilder();
        // getObjects returns Object, hence the type check; typed text that is not a token also
        // arrives as an item whose email is that raw text.
        for (Object object : etRecipients.getObjects()) {
            if (object instanceof EmailAutocompleteItem) {
                b.addRecipient(((EmailAutocompleteItem)object).email);
            }
        }
        for (Object object : etCc.getObjects()) {
            if (object instanceof EmailAutocompleteItem) {
                b.addCc(((EmailAutocompleteItem)object).email);
            }
        }
        for (Object object : etBcc.getObjects()) {
            if (object instanceof EmailAutocompleteItem) {
                b.addBcc(((EmailAutocompleteItem)object).email);
            }
        }

        b.setSubject(subject);
        b.setBody(body);

        // If send returns false the screen stays open with its input.
        if (b.send(getActivity())) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Toggles the Cc/Bcc area: any state other than VISIBLE, including INVISIBLE, counts as
     * hidden, e.g. GONE becomes VISIBLE and the arrow turns to 90 degrees.
     */
    public void onExpandExtras(View ivExpand) {
        final boolean show = extraContainer.getVisibility() != View.VISIBLE;

        extraContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        ivExpand.setRotation(show ? 90 : -90);
    }

    /**
     * Tapping a row's container moves focus to that row's field; ids not listed are ignored.
     */
    public void onContainerClick(View container) {
        switch (container.getId()){
            case R.id.toContainer:
                etRecipients.requestFocus();
                break;
            case R.id.ccContainer:
                etCc.requestFocus();

                break;
            case R.id.bccContainer:
                etBcc.requestFocus();

                break;
            case R.id.subjectContainer:
                etSubject.requestFocus();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refreshData() {
    }

    /**
     * Shared by the three token fields; only onTextChanged does work.
     */
    private TextWatcher autoCompleteWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
            // Changes while the fragment is not resumed start no lookup.
            if (!isResumed()) return;

            final EmailAutoCompleteView autoCompleteView;
            // If neither To nor Cc has focus, Bcc is used even when no field is focused.
            if (etRecipients.isFocused()) {
                autoCompleteView = etRecipients;
            } else if (etCc.isFocused()) {
                autoCompleteView = etCc;
            } else {
                autoCompleteView = etBcc;
            }
            // Blank text clears suggestions and sends no request.
            if (StringUtils.isBlank(autoCompleteView.getText())) {
                autoCompleteView.setAdapter(null);
            } else {
                // Snapshot of the item count before the request; the response compares against it,
                // e.g. 2 at request and 3 at response keeps the dropdown closed.
                final int objectCount = autoCompleteView.getObjects() != null ? autoCompleteView.getObjects().size() : 0;
                // Disposing the previous lookup means a slower earlier response cannot overwrite
                // results for newer text.
                if (disposable != null && !disposable.isDisposed()) disposable.dispose();

                PersonService service = WeaveService.createRxService(PersonService.class);

                // Sort field follows the person-sort preference; the query string is the view's
                // text at the time of the change.
                disposable = service.getPersonList("10", "0",
                        Prefs.personSortLastName() ? "last_name" : "first_name", "active", autoCompleteView.getText().toString())
                        .subscribe(new Consumer<APIResponse<ArrayList<Person>>>() {
                            @Override
                            public void accept(APIResponse<ArrayList<Person>> response) throws Exception {
                                // A null response or null data leaves the current suggestions as
                                // they are.
                                if (response != null && response.data != null) {
                                    // Checked again because the field may have been cleared while
                                    // the request was running.
                                    if (StringUtils.isBlank(autoCompleteView.getText())) {
                                        autoCompleteView.setAdapter(null);
                                    } else {
                                        ArrayList<EmailAutocompleteItem> recipients = new ArrayList<>();
                                        for (Person person : response.data) {
                                            // Each person becomes an item with the full name for
                                            // display and the email as its address.
                                            recipients.add(new EmailAutocompleteItem(person.getNameFirstToLast(), person.email));
                                        }
                                        EmailAutocompleteAdapter adapter = new EmailAutocompleteAdapter(getContext(), recipients);
                                        autoCompleteView.setAdapter(adapter);
                                        if (autoCompleteView.getObjects() == null || autoCompleteView.getObjects().size() == objectCount) {
                                            autoCompleteView.showDropDown();
                                        }
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // Supplying an error consumer keeps RxJava from sending the failure to
                            // its global error handler.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // lookup errors are ignored
                            }
                        });
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
}
