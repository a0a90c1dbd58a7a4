/*
 * Shows a person's photo, name and a combined gender/age/status line, and wires call, message and
 * email buttons plus optional quick-fill and follow-up buttons. init inflates the layout and lets
 * ButterKnife fill the view fields, so setPerson must come after construction. selectImage ignores
 * taps until setPerson has stored a person. A photo change launches ImageHelperActivity from
 * WeaveActivity's shared instance after registering this view as the activity's result listener.
 * onActivityResult then reloads the photo and posts an update event. Quick-fill requests through
 * ListService are collected in compositeDisposable, which is cleared when the view leaves the
 * window.
 */
package com.nornevel.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Callback;
import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.lists.ListService;
import com.nornevel.apps.lists.followup.AddEditFollowUpFragment;
import com.nornevel.apps.lists.quickfill.QuickfillDialog;
import com.nornevel.apps.messages.MessagesConversationFragment;
import com.nornevel.apps.person.view.PictureSelectDialog;
import com.nornevel.common.activity.ImageHelperActivity;
import com.nornevel.common.data.Person;
import com.nornevel.main.WeaveActivity;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.utils.EmailIntentBuilder;
import com.nornevel.utils.restful.ImageUtils;
import com.nornevel.utils.restful.WeaveService;
import com.nornevel.utils.restful.item.list.ListResponse;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PersonDetailsHeader extends LinearLayout implements WeaveActivity.ActivityResultListener {

    /**
     * Used to dim buttons that get no click listener; it only changes their look.
     */
    private static final float BUTTON_DISABLED_ALPHA = 0.3f;

    /**
     * Package-visible so the injector in this package can assign it directly.
     */
    View btnCall;

    View btnMessage;

    View btnEmail;

    View btnQuickfill;

    View btnFollowUp;

    RoundedImageView ivProfile;

    TextView tvPersonName;

    TextView tvQuickPersonInfo;

    LinearLayout llAddImage;

    /**
     * Stored by setPerson and read later by selectImage, the follow-up and quick-fill handlers,
     * and onActivityResult.
     */
    Person person;

    public PersonDetailsHeader(Context context) {
        super(context);
        init();
    }

    public PersonDetailsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PersonDetailsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        // inflate with this as the root attaches the layout and returns this, so injection
        // searches the whole header.
        View contentView = inflate(getContext(), R.layout.patient_details_header, this);
        ButterKnife.inject(this, contentView);
    }

    public void setPerson(final Person person) {
        this.person = person;

        refreshImage(person);

        tvPersonName.setText(person.getDisplayName());

        // Builds the info line by joining optional parts with " / ". For example, gender "male", a
        // birthday giving age 42 and a display status "Active" produce "Male / 42 / Active". With
        // no gender it becomes "Age 42 / Active", and with neither part it is just "Active".
        String statusText = "";
        // The literal "Unspecified" is treated the same as no gender and adds nothing.
        if (person.gender != null && !person.gender.equals("Unspecified")) {
            statusText = StringUtils.capitalize(person.gender);
        }

        if (person.birthday != null) {
            // "Age " is prefixed only when the age is the first part; after a gender it is joined
            // with a separator instead.
            if (StringUtils.isBlank(statusText)) {
                statusText = "Age ";
            } else {
                statusText += " / ";
            }
            statusText += person.getAge();
        }

        if (!StringUtils.isBlank(statusText)) {
            statusText += " / ";
        }
        statusText += person.getDisplayStatus();
        tvQuickPersonInfo.setText(statusText);

        // Each button gets a listener only when the person has the matching contact data;
        // otherwise it is just dimmed.
        if (person.hasAnyPhone()) {
            btnCall.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tap is logged as an analytic event before the action runs.
                    Weave.trackAnalytic("patient_profile_call_button");
                    new PhoneSelectDialog(WeaveActivity.getInstance(), person).show();
                }
            });
        } else {
            btnCall.setAlpha(BUTTON_DISABLED_ALPHA);
        }

        if (person.hasMobileNumber()) {
            btnMessage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Weave.trackAnalytic("patient_profile_message_button");
                    WeaveActivity.getInstance().addFragment(MessagesConversationFragment.withPerson(person));
                }
            });
        } else {
            btnMessage.setAlpha(BUTTON_DISABLED_ALPHA);
        }

        if (StringUtils.isBlank(person.email)) {
            btnEmail.setAlpha(BUTTON_DISABLED_ALPHA);
        } else {
            btnEmail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Weave.trackAnalytic("patient_profile_email_button");
                    new EmailIntentBuilder()
                            .addRecipient(person.email).send(WeaveActivity.getInstance());
                }
            });
        }
    }

    /**
     * Holds every quick-fill request started by this header, so onDetachedFromWindow can cancel
     * any that are still running.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Callers opt in to these two buttons; this makes them visible and attaches their listeners.
     */
    public void enableQuickFillAndFollowUp() {
        btnFollowUp.setVisibility(VISIBLE);
        btnQuickfill.setVisibility(VISIBLE);

        btnFollowUp.setOnClickListener(v -> {
            // The follow-up screen opens only when the view's context is a WeaveActivity; in any
            // other context the tap does nothing.
            if (getContext() instanceof WeaveActivity) {
                ((WeaveActivity) getContext()).addFragment(
                        AddEditFollowUpFragment.Companion.newInstance(person, () -> null)
                );
            }
        });

        btnQuickfill.setOnClickListener(v -> {
            // Each tap starts a new fetch of the quick-fill list. A non-null response goes to
            // showQuickFill, and any error shows a short toast.
            compositeDisposable.add(
                    WeaveService.createRxService(ListService.class).getQuickFill()
                            .subscribe(quickFillListResponse -> {
                                if (quickFillListResponse != null) {
                                    showQuickFill(quickFillListResponse.data);
                                }
                            }, throwable -> {
                                Toast.makeText(getContext(), "Error Happened", Toast.LENGTH_SHORT).show();
                            })
            );
        });
    }

    /**
     * Finds this person's entry in the fetched list by matching personID; the first match wins and
     * null entries are skipped. The dialog is told whether an entry exists and is given its note,
     * or "" when there is none.
     */
    private void showQuickFill(List<ListResponse.QuickFill> quickFillList) {
        if (getContext() instanceof WeaveActivity) {
            ListResponse.QuickFill personQuickfill = null;

            for (ListResponse.QuickFill quickFill : quickFillList) {
                if (quickFill == null) {
                    continue;
                }
                if (person.personID.equals(quickFill.personID)) {
                    personQuickfill = quickFill;
                    break;
                }
            }

            // Each dialog action sends one ListService request and dismisses the dialog only on
            // success. On failure a toast appears and the dialog stays open, so the user can try
            // again.
            QuickfillDialog quickfillDialog =
                    new QuickfillDialog((WeaveActivity) getContext(), this.person, personQuickfill != null,
                                        new QuickfillDialog.ProfileActionsCallback() {
                                            @Override
                                            public void updateAction(Person person, String message, Dialog dialog) {
                                                // The request body holds the person's id, the typed
                                                // note and an entry type of "Manual"; the add action
                                                // builds the same body.
                                                HashMap<String, String> updates = new HashMap<>();
                                                updates.put("personID", person.personID);
                                                updates.put("note", message);
                                                updates.put("entryType", "Manual");
                                                compositeDisposable.add(
                                                        WeaveService.createRxService(ListService.class)
                                                                .updateNewQuickfill(updates, person.personID)
                                                                .subscribe(dialog::dismiss, throwable -> {
                                                                    Toast.makeText(getContext(), "Could not update data", Toast.LENGTH_SHORT).show();
                                                                })
                                                );
                                            }

                                            @Override
                                            public void addAction(Person person, String message, Dialog dialog) {
                                                HashMap<String, String> updates = new HashMap<>();
                                                updates.put("personID", person.personID);
                                                updates.put("note", message);
                                                updates.put("entryType", "Manual");
                                                compositeDisposable.add(
                                                        WeaveService.createRxService(ListService.class).addNewQuickfill(updates)
                                                                .subscribe(() -> {
                                                                    dialog.dismiss();
                                                                    Toast.makeText(getContext(), "Added to Quick Fill List!", Toast.LENGTH_SHORT).show();
                                                                }, throwable -> {
                                                                    Toast.makeText(getContext(), "Could not add data", Toast.LENGTH_SHORT).show();
                                                                })

                                                );
                                            }

                                            @Override
                                            public void removeAction(Person person, Dialog dialog) {
                                                compositeDisposable.add(
                                                        WeaveService.createRxService(ListService.class).removeNewQuickfill(person.personID)
                                                                .subscribe(dialog::dismiss
                                                                        , throwable -> Toast.makeText(getContext(), "Could not remove data", Toast.LENGTH_SHORT).show())
                                                );
                                            }
                                        },
                                        personQuickfill != null ? personQuickfill.note : "");
            quickfillDialog.show();
        }
    }

    /**
     * Identifies the image helper's result in onActivityResult; results with any other code are
     * ignored.
     */
    private static final int REQUEST_CODE_IMAGE = 198;

    /**
     * Reached through the injector's listeners on both ivProfile and llAddImage.
     */
    public void selectImage(View v) {
        if (person == null) {
            return;
        }

        PictureSelectDialog dialog = new PictureSelectDialog(WeaveActivity.getInstance());
        dialog.setOnSourceSelectListener(new PictureSelectDialog.OnSourceSelectListener() {
            @Override
            public void onCameraSelect() {
                // The activity keeps a single result listener, so this header claims it before
                // launching. The result then comes back to onActivityResult here.
                WeaveActivity.getInstance().activityResultListener = PersonDetailsHeader.this;
                Intent intent = new Intent(WeaveActivity.getInstance(), ImageHelperActivity.class);
                // 0 = camera
                intent.putExtra("actionMode", 0);
                // Every launch uses the same cache file name, so each new pick overwrites the
                // previous cropped image.
                intent.putExtra("filePath", new File(WeaveActivity.getInstance().getCacheDir(), "cropped_image").getAbsolutePath());
                intent.putExtra("person_id", person.personID);
                WeaveActivity.getInstance().startActivityForResult(intent, REQUEST_CODE_IMAGE);
            }

            @Override
            public void onGallerySelect() {
                // Same as the camera path except for the action mode value.
                WeaveActivity.getInstance().activityResultListener = PersonDetailsHeader.this;
                Intent intent = new Intent(WeaveActivity.getInstance(), ImageHelperActivity.class);
                // 1 = gallery
                intent.putExtra("actionMode", 1);
                intent.putExtra("filePath", new File(WeaveActivity.getInstance().getCacheDir(), "cropped_image").getAbsolutePath());
                intent.putExtra("person_id", person.personID);
                WeaveActivity.getInstance().startActivityForResult(intent, REQUEST_CODE_IMAGE);
            }
        }).show();
    }

    /**
     * Loads the photo from the base URL with the person's id filled into %s, asking for 512x512,
     * then fits and centre-crops it into ivProfile. The same default drawable serves as
     * placeholder and error image.
     */
    private void refreshImage(final Person person) {
        ImageUtils.getLoader()
                .load(CredentialPrefs.getBaseUrl("photo/v1/person/%s/?w=512&h=512", person.personID))
                .fit().centerCrop()
                .placeholder(R.drawable.ic_contact_default_white)
                .error(R.drawable.ic_contact_default_white)
                .into(ivProfile, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The callback can arrive after reset has nulled the fields, so it bails
                        // out rather than touch missing views.
                        if (ivProfile == null || llAddImage == null) {
                            return;
                        }
                        // On success the photo replaces the add-image prompt; on error the prompt
                        // shows instead.
                        ivProfile.setBorderColor(Color.WHITE);
                        llAddImage.setVisibility(GONE);
                        ivProfile.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onError() {
                        if (llAddImage == null || ivProfile == null) {
                            return;
                        }
                        llAddImage.setVisibility(VISIBLE);
                        ivProfile.setVisibility(GONE);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on this header's request code with RESULT_OK.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK) {
            // clearPersonPhoto runs before refreshImage, so the reload happens after this person's
            // photo has been cleared.
            ImageUtils.clearPersonPhoto(person);
            refreshImage(person);
            // Hides the prompt right away, without waiting for the reload callback.
            llAddImage.setVisibility(GONE);
            // The event carries the person's id so other views showing the same person can react.
            EventBus.getDefault().post(new ImageUtils.PersonImageUpdatedEvent(person.personID));
            // The listener slot is released only if this header still holds it, since another view
            // may have claimed it in the meantime.
            if (WeaveActivity.getInstance().activityResultListener == this) {
                WeaveActivity.getInstance().activityResultListener = null;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear, unlike dispose, cancels running requests but leaves the container usable if the
        // view is attached again. This keeps late callbacks from dismissing dialogs or showing
        // toasts after the view is gone.
        compositeDisposable.clear();
    }
}
