/*
 * Sends a review invitation to one phone number, either from a chosen contact or typed in by hand.
 * The send button stays disabled until the search field holds text, then a click checks the input,
 * builds a ReviewInviteRequest and calls ReviewsService. A loading dialog covers the call; success
 * shows an alert whose OK goes back, failure shows a toast. The two view fields are filled by
 * ReviewInviteFragment$$ViewInjector.
 */
package com.nornevel.apps.reviews;

import android.os.Bundle;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.apps.reviews.api.ReviewsService;
import com.nornevel.common.UiUtilities;
import com.nornevel.common.dialog.OkAlertDialog;
import com.nornevel.common.view.TextView;
import com.nornevel.common.view.Validator;
import com.nornevel.common.view.autoCompletePersonView.AutoCompletePersonView;
import com.nornevel.common.view.autoCompletePersonView.ContactAutocompleteItem;
import com.nornevel.main.WeaveFragment;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.utils.restful.WeaveService;

public class ReviewInviteFragment extends WeaveFragment {

    AutoCompletePersonView autoCompletePersonView;
    TextView btnSend;

    @Override
    protected void onFragmentSetup(Bundle instance) {
        setContentView(R.layout.fragment_review_invite);

        TextView tvEnterPhone = (TextView) findViewById(R.id.enter_a_phone_label);
        // The label ends with the singular word for the current office type from CredentialPrefs.
        tvEnterPhone.setText("Enter a phone number or begin typing the name of a " + CredentialPrefs.getOfficeTypeEnum().getSingleWord());
        // Limits the picker to one recipient, so only one number is ever sent.
        autoCompletePersonView.limitViewToSingleEntry(true);

        setOnClickListener();
        
        // Send starts disabled; the edit-text callback set in setOnClickListener turns it on once
        // text is present.
        UiUtilities.enableDisableButton(btnSend, false);
    }

    @Override
    public void refreshData() {
        // Repeats the label setup so it reflects the office type at refresh time.
        TextView tvEnterPhone = (TextView) findViewById(R.id.enter_a_phone_label);
        tvEnterPhone.setText("Enter a phone number or begin typing the name of a " + CredentialPrefs.getOfficeTypeEnum().getSingleWord());
    }

    private void setOnClickListener() {
        btnSend.setOnClickListener(v -> {
            // Stays null when the typed number fails validation, so the final check below skips
            // the request.
            ReviewInviteRequest reviewInviteRequest = null;

            if(autoCompletePersonView.getSearchView() == null || autoCompletePersonView.getSearchView().getText().toString().isEmpty()) {
                Toast.makeText(getContext(), "Please enter a valid number or choose a contact", Toast.LENGTH_SHORT).show();
            } else {
                // A chosen contact takes precedence over typed text: the first selected object's
                // number is sent even if other text is also in the field.
                if(autoCompletePersonView.getSearchView().getObjects() != null && !(autoCompletePersonView.getSearchView().getObjects().isEmpty())) {
                    ContactAutocompleteItem item = ((ContactAutocompleteItem) autoCompletePersonView.getSearchView().getObjects().get(0));
                    reviewInviteRequest = new ReviewInviteRequest(item.number);
                } else { // no contact chosen, use the typed number
                    Validator validator = new Validator();

                    // Typed text is only used when validatePhone accepts it; otherwise the user
                    // gets a toast and nothing is sent.
                    if(!validator.validatePhone(autoCompletePersonView.getSearchView().getText().toString())) {
                        Toast.makeText(getContext(), "Please enter a valid number or choose a contact", Toast.LENGTH_SHORT).show();
                    } else {
                        reviewInviteRequest = new ReviewInviteRequest(autoCompletePersonView.getSearchView().getText().toString());
                    }
                }

                // Also stops a chosen contact whose number is null or empty from being sent.
                if(reviewInviteRequest != null && reviewInviteRequest.getPhone_number() != null && !reviewInviteRequest.getPhone_number().isEmpty()) {
                    requestInvite(reviewInviteRequest);
                }
            }
        });

        // The button's enabled state follows whether the search field has text.
        autoCompletePersonView.setEdittextCallback(hasText -> {
            UiUtilities.enableDisableButton(btnSend, hasText);
        });
    }

    private void requestInvite(ReviewInviteRequest reviewInviteRequest) {
        showLoadingDialog();
            // The subscribe takes a no-argument success handler, so reviewInvite only signals
            // completion or error; doAfterTerminate closes the loading dialog after either
            // outcome.
            compositeDisposable.add(WeaveService.createRxService(ReviewsService.class)
                    .reviewInvite(reviewInviteRequest)
                    .doAfterTerminate(this::dismissLoadingDialog)
                    .subscribe(this::onInviteSuccess, this::onInviteError)
            );
    }

    private void onInviteSuccess() {
        new OkAlertDialog("Success!",
                "Review invitation sent",
                () -> {
                    // Pressing OK leaves the screen via back navigation; the callback must return
                    // a value, hence null.
                    getWeaveActivity().onBackPressed();
                    return null;
                }, getContext()).show();
    }

    private void onInviteError(Throwable throwable) {
        // The throwable is not shown, so every failure gives the same toast.
        Toast.makeText(getContext(), "Error, invitation not sent", Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getTitle() {
        return "Review Invitation";
    }
}
