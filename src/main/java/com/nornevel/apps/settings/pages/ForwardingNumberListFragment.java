/*
 * Lists the account's call forwarding numbers and lets the user turn forwarding off, pick the
 * active number, add numbers and delete unused ones. callForwardingSetting holds the last server
 * response. getForwardingSetting loads it, and updateForwardingViews rebuilds the switch and the
 * rows from it. Adding or deleting a number reloads the whole setting from the server, while
 * choosing or clearing the active number only patches the cached setting after the request
 * succeeds. A loading dialog covers each request and is dismissed on both outcomes.
 */
package com.nornevel.apps.settings.pages;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.apps.settings.phone.call_forwarding.CallForwardingSetting;
import com.nornevel.apps.settings.view.ForwardingNumberEditView;
import com.nornevel.apps.settings.view.ForwardingNumberView;
import com.nornevel.common.GlobalHeaderIndicator;
import com.nornevel.common.dialog.LoadingDialog;
import com.nornevel.common.view.BottomOptionsDialog;
import com.nornevel.databinding.FragmentForwardingNumberListBinding;
import com.nornevel.main.WeaveViewBindingFragment;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.utils.restful.APIResponse;
import com.nornevel.utils.restful.ForwardingNumberService;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

public class ForwardingNumberListFragment extends WeaveViewBindingFragment implements GlobalHeaderIndicator {

    /**
     * Null until the first load succeeds; the switch path, the row clicks and the menu all read it
     * afterwards.
     */
    private CallForwardingSetting callForwardingSetting;

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        // The switch gets a click handler only when this permission check passes; otherwise
        // tapping it runs nothing from this class.
        if (CredentialPrefs.hasAclPermission(402, null)) {
            getViewBinding().stForwarding.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // isSwitched reflects the state before this tap. Off means the user wants
                    // forwarding on, so a number must be chosen first. On means turn forwarding
                    // off, which is sent as a null uuid.
                    if (!getViewBinding().stForwarding.isSwitched()) {
                        showSelectForwardingNumberMenu();
                    } else {
                        setForwardingNumber(null);
                    }
                }
            });
        }

        getViewBinding().llCreateNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing null opens the editor for a new number. After saving, the full setting
                // is fetched again so the list shows what the server now holds.
                new ForwardingNumberEditView(getActivity(), null) {
                    @Override
                    public void onSave(CallForwardingSetting.ForwardingNumber finalNumber) {
                        getForwardingSetting();
                    }
                }.show();
            }
        });

        // First load during setup; refreshData repeats it.
        getForwardingSetting();
    }

    @Override
    public void refreshData() {
        getForwardingSetting();
        getWeaveActivity().showActionbar();
    }

    @Override
    public void updateNavigationState() {
        super.updateNavigationState();
        getWeaveActivity().showActionbar();
    }

    /**
     * Sends the chosen uuid, or null to switch forwarding off, under the forward_to_number key. On
     * success only the cached setting's active number changes and the views are redrawn, with no
     * refetch. On failure the cache is left untouched and a toast is shown. Both branches dismiss
     * the loading dialog themselves.
     */
    private void setForwardingNumber(final String uuid) {
        showLoadingDialog();
        HashMap<String, String> data = new HashMap<>();
        data.put("forward_to_number", uuid);
        Disposable disposable = WeaveService.createRxService(ForwardingNumberService.class)
                .enableCallForwarding(data)
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        callForwardingSetting.setActiveNumber(uuid);
                        updateForwardingViews();
                        dismissLoadingDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(getContext(), "Error: Unable to update Call Forwarding", Toast.LENGTH_SHORT).show();
                        dismissLoadingDialog();
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Replaces callForwardingSetting with the response data and redraws. doAfterTerminate
     * dismisses the loading dialog after either the success or the error consumer, so neither
     * consumer has to. A failure leaves the previous cache in place and offers only a way back
     * out.
     */
    private void getForwardingSetting() {
        showLoadingDialog();
        compositeDisposable.add(
                WeaveService.createRxService(ForwardingNumberService.class)
                .getForwardingSetting()
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissLoadingDialog();
                    }
                })
                .subscribe(new Consumer<APIResponse<CallForwardingSetting>>() {
                    @Override
                    public void accept(APIResponse<CallForwardingSetting> callForwardingSettingAPIResponse) throws Exception {
                        callForwardingSetting = callForwardingSettingAPIResponse.data;
                        updateForwardingViews();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showInaccessibleDialog();
                    }
                })
        );
    }

    /**
     * The dialog is made non-cancelable after it is shown, so back presses and outside taps cannot
     * dismiss it. Okay is the only exit, and it leaves this screen.
     */
    private void showInaccessibleDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("Error occurred while trying to retrieve Call Forwarding information. Please contact support if this error persists")
                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getWeaveActivity().onBackPressed();
                    }
                })
                .show()
                .setCancelable(false);
    }

    /**
     * Requires callForwardingSetting to be loaded. The switch and the stored CredentialPrefs flag
     * both follow whether an active number exists. Rows are rebuilt only when a list is present; a
     * null list keeps the rows already shown.
     */
    private void updateForwardingViews() {
        getViewBinding().stForwarding.setSwitched(callForwardingSetting.getActiveNumber() != null);
        CredentialPrefs.setCallFwdEnabled(callForwardingSetting.getActiveNumber() != null);
        ArrayList<CallForwardingSetting.ForwardingNumber> forwardingNumbers = callForwardingSetting.getForwardingNumbers();
        if (forwardingNumbers != null) {
            getViewBinding().llNumberContainer.removeAllViews();
            for (final CallForwardingSetting.ForwardingNumber n : forwardingNumbers) {
                final ForwardingNumberView view = new ForwardingNumberView(getActivity(), n, new ForwardingNumberView.DeleteListener() {
                    @Override
                    public void onDelete(CallForwardingSetting.ForwardingNumber n) {
                        deleteForwardingNumber(n);
                    }
                });
                // With no active number, every row is NEUTRAL. Otherwise the row whose uuid
                // matches is SELECTED and the rest are FADED; with rows A, B and C and B active,
                // the result is FADED, SELECTED, FADED.
                view.setStyle(callForwardingSetting.getActiveNumber() == null ? ForwardingNumberView.STYLE.NEUTRAL : (callForwardingSetting.getActiveNumber().equals(n.getUuid()) ? ForwardingNumberView.STYLE.SELECTED : ForwardingNumberView.STYLE.FADED));
                getViewBinding().llNumberContainer.addView(view);
                // Tapping a row makes that number active directly, without going through the
                // switch or the menu.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setForwardingNumber(n.getUuid());
                    }
                });
            }
        }

        // Runs after every redraw, including when the list is null.
        getWeaveActivity().refreshVmoAndCallFwd();
    }


    /**
     * Returns without showing anything when the setting is not loaded or holds no numbers, so
     * tapping the off switch then does nothing.
     */
    private void showSelectForwardingNumberMenu() {
        if (callForwardingSetting == null || callForwardingSetting.getForwardingNumbers() == null || callForwardingSetting.getForwardingNumbers().isEmpty()) {
            return;
        }
        final ArrayList<CallForwardingSetting.ForwardingNumber> forwardingNumbers = callForwardingSetting.getForwardingNumbers();
        String[] strings = new String[forwardingNumbers.size() + 1];
        for (int i = 0; i < forwardingNumbers.size(); i++) {
            strings[i] = forwardingNumbers.get(i).name;
        }

        // Option positions match forwardingNumbers indexes because the labels were filled in list
        // order. Position -1 is ignored, so no request is sent for it.
        BottomOptionsDialog dialog = new BottomOptionsDialog(getActivity(), "Select a forwarding number", strings, new BottomOptionsDialog.OptionSelectedListener() {
            @Override
            public void onOptionSelected(int position) {
                if (position != -1) {
                    setForwardingNumber(forwardingNumbers.get(position).getUuid());
                }
            }
        });

        // Marks at most one option: the first whose uuid equals the active number. With no active
        // number, equals(null) is false for every row and none is marked.
        for (int i = 0; i < forwardingNumbers.size(); i++) {
            CallForwardingSetting.ForwardingNumber n = forwardingNumbers.get(i);
            if (n.getUuid().equals(callForwardingSetting.getActiveNumber())) {
                dialog.setItemIcon(i, R.drawable.ic_checkmark_white, getWeaveActivity().getResources().getColor(R.color.weaveGreen));
                dialog.setItemTextColor(i, Color.BLACK);
                break;
            }
        }

        dialog.setNotifyOnCancel();
        dialog.show();
    }

    private void deleteForwardingNumber(final CallForwardingSetting.ForwardingNumber forwardingNumber) {
        // The active number cannot be deleted; the user gets an explanation instead of a request.
        // Uuid equality decides, so a row is blocked only when it is the active one.
        if (callForwardingSetting.getActiveNumber() != null && forwardingNumber.getUuid().equals(callForwardingSetting.getActiveNumber())) {

            new AlertDialog.Builder(getContext())
                    .setMessage("Cannot delete call forwarding numbers that are currently in use. Please either turn off call forwarding first, or choose a different number to forward your calls to.")
                    .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .show()
                    .setCanceledOnTouchOutside(true);
        } else {


            new AlertDialog.Builder(getContext())
                    .setMessage("Are you sure you want to delete this forwarding number?")
                    .setNegativeButton("Cancel", null)
                    .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // A separate LoadingDialog is used here instead of showLoadingDialog.
                            // doAfterTerminate closes it on success or error, and a successful
                            // delete reloads the setting so the row disappears.
                            final LoadingDialog loadingDialog = new LoadingDialog(getContext());
                            loadingDialog.show();
                            compositeDisposable.add(
                                    WeaveService.createRxService(ForwardingNumberService.class)
                                            .deleteForwardingNumber(forwardingNumber.getUuid())
                                            .doAfterTerminate(new Action() {
                                                @Override
                                                public void run() throws Exception {
                                                    loadingDialog.dismiss();
                                                }
                                            })
                                            .subscribe(new Action() {
                                                @Override
                                                public void run() {
                                                    getForwardingSetting();
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) {
                                                    Toast.makeText(getContext(), "Error deleting number", Toast.LENGTH_SHORT).show();
                                                }
                                            })
                            );
                        }
                    })
                    .show()
                    .setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public FragmentForwardingNumberListBinding getViewBinding() {
        if (viewBinding == null) {
            return FragmentForwardingNumberListBinding.inflate(inflater, container, false);
        } else {
            return (FragmentForwardingNumberListBinding) viewBinding;
        }
    }

    @Override
    public App getAppFeature() {
        // Reports App.phone as the feature this screen belongs to.
        return App.phone;
    }

    @Override
    public String getTitle() {
        return "Forwarding Numbers";
    }

    @Override
    public boolean shouldHideHeader() {
        return false;
    }
}
