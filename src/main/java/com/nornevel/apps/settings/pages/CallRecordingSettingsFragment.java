/*
 * Lets the user choose which calls are recorded, using four radio buttons tied to a server
 * setting. refreshData loads the saved mode and checks its button, and listeners are detached
 * whenever the code changes checks itself, so only user taps react. Tapping None saves at once,
 * while the other modes first show a consent dialog. Agreeing saves the mode, and cancelling
 * restores the button for initialState. Two fields hold the shared state: initialState is the last
 * mode loaded or saved, and previousCheckedCompoundButton tracks the checked button so that only
 * one stays checked.
 */
package com.nornevel.apps.settings.pages;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.apps.settings.phone.CallRecordingSetting;
import com.nornevel.common.GlobalHeaderIndicator;
import com.nornevel.common.dialog.LoadingDialog;
import com.nornevel.databinding.FragmentCallRecordingSettingsBinding;
import com.nornevel.main.WeaveViewBindingFragment;
import com.nornevel.utils.restful.APIResponse;
import com.nornevel.utils.restful.SettingsService;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class CallRecordingSettingsFragment extends WeaveViewBindingFragment implements GlobalHeaderIndicator {

    public static final String TAG = "CallRecordingSettingFragment";

    /**
     * Null until a load returns data; cancelAlert and failed saves restore the selection from it.
     */
    private CallRecordingSettingTypes initialState;

    /**
     * The button setChecked unchecks when a different one becomes checked.
     */
    private CompoundButton previousCheckedCompoundButton;

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        setRadioButtonTypeFace();
        refreshData();
    }

    /**
     * While viewBinding is still null this returns a newly inflated binding without storing it
     * here; otherwise it casts the held binding.
     */
    @Override
    public FragmentCallRecordingSettingsBinding getViewBinding() {
        if (viewBinding == null) {
            return FragmentCallRecordingSettingsBinding.inflate(inflater, container, false);
        }
        return (FragmentCallRecordingSettingsBinding) viewBinding;
    }

    @Override
    public void refreshData() {
        LoadingDialog ld = new LoadingDialog(getContext());
        ld.show();
        // Listeners are removed first, so that clearing all four buttons and checking the loaded
        // one does not trigger a save or the consent dialog.
        unsetRadioButtonListner();

        for(CallRecordingSettingTypes type : CallRecordingSettingTypes.values()) {
            RadioButton button = getView().findViewById(type.id);
            button.setChecked(false);
        }

        Disposable disposable = WeaveService.createRxService(SettingsService.class).getSetting()
                .doAfterTerminate(() -> {
                    setRadioButtonListner();
                    ld.dismiss();
                })
                .subscribe(
                        new Consumer<APIResponse<CallRecordingSetting>>() {
                    RadioButton btn = getViewBinding().callRecordingSettingBoth;
                    @Override
                    public void accept(APIResponse<CallRecordingSetting> setting) {
                        if (setting != null && setting.data != null) {
                            // Maps the server string to a mode, with unknown values falling back
                            // to NONE; for example "inbound" gives INBOUND and "xyz" gives NONE.
                            initialState = CallRecordingSettingTypes.getEnum(setting.data.value);
                            RadioButton button = getView().findViewById(initialState.id);
                            button.setChecked(true);
                            // Recorded so that the user's next pick unchecks this button.
                            previousCheckedCompoundButton = button;
                        }
                        // Each setOnCheckedChangeListener call replaces the earlier listener, so
                        // attaching here and again in doAfterTerminate leaves one listener per
                        // button.
                        setRadioButtonListner();
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // After an error every button stays unchecked and initialState keeps its
                        // earlier value.
                        Toast.makeText(getContext(), "Unable to retrieve settings from server", Toast.LENGTH_LONG).show();
                    }
                });
        compositeDisposable.add(disposable);

    }

    @Override
    public App getAppFeature() {
        return App.settings;
    }

    @Override
    public String getTitle() {
        return "Call Recording Settings";
    }

    @Override
    public boolean shouldHideHeader() {
        return false;
    }

    private void setRadioButtonTypeFace() {
        // Loads the font from assets and applies it to the four titles.
        Typeface typeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/ProximaNova-Semibold.otf");
        getViewBinding().title1.setTypeface(typeFace);
        getViewBinding().title2.setTypeface(typeFace);
        getViewBinding().title3.setTypeface(typeFace);
        getViewBinding().title4.setTypeface(typeFace);
    }

    private void setRadioButtonListner() {
        getViewBinding().callRecordingSettingBoth.setOnCheckedChangeListener(onRadioButtonCheckedListener());
        getViewBinding().callRecordingSettingInbound.setOnCheckedChangeListener(onRadioButtonCheckedListener());
        getViewBinding().callRecordingSettingOutbound.setOnCheckedChangeListener(onRadioButtonCheckedListener());
        getViewBinding().callRecordingSettingNone.setOnCheckedChangeListener(onRadioButtonCheckedListener());
    }

    private void unsetRadioButtonListner() {
        getViewBinding().callRecordingSettingBoth.setOnCheckedChangeListener(null);
        getViewBinding().callRecordingSettingInbound.setOnCheckedChangeListener(null);
        getViewBinding().callRecordingSettingOutbound.setOnCheckedChangeListener(null);
        getViewBinding().callRecordingSettingNone.setOnCheckedChangeListener(null);
    }

    /**
     * Returns a new listener instance on each call.
     */
    private CompoundButton.OnCheckedChangeListener onRadioButtonCheckedListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Only newly checked buttons trigger a save or the dialog; unchecked events go
                // straight to setChecked, which returns early for them.
                if(checked) {

                    // None needs no consent, so it is saved directly; the other modes go through
                    // enableSetting's dialog.
                    if (compoundButton.getId()==R.id.callRecordingSettingNone) {


                        setCallRecordingSetting(CallRecordingSettingTypes.getEnum(compoundButton.getId()).value);
                    } else {
                        enableSetting(CallRecordingSettingTypes.getEnum(compoundButton.getId()).value);

                    }
                }
                // Runs while the dialog is still open, so the tapped button stays checked and the
                // old one is unchecked until the user agrees or cancels.
                setChecked(compoundButton, checked);
            }
        };
    }

    /**
     * Keeps one button checked. For example, with Both checked and the user tapping Inbound, Both
     * is unchecked and Inbound becomes the tracked button. Unchecking Both fires its listener with
     * false, which ends here without action.
     */
    private void setChecked(CompoundButton compoundButton, boolean b) {
        if (!b) {
            return;
        }
        if (previousCheckedCompoundButton != null && previousCheckedCompoundButton != compoundButton) {
            previousCheckedCompoundButton.setChecked(false);
            previousCheckedCompoundButton = compoundButton;
        } else {
            previousCheckedCompoundButton = compoundButton;
        }
    }

    /**
     * The Cancel button and a cancel by back press or outside touch both call cancelAlert, leaving
     * the saved mode unchanged; only I Agree sends the value.
     */
    private void enableSetting(final String value) {
        new AlertDialog.Builder(getActivity())
                .setMessage("Weave provides you the technology to record telephone conversations. Weave does not provide legal advice about such recordings." +
                        " Under the laws of some jurisdictions (California, Connecticut, Florida, Hawaii, Illinois, Maryland, Massachusetts, Montana, Nevada, New Hampshire," +
                        " Pennsylvania, and Washington, and possibly others), recording telephone conversations requires the consent of both parties being recorded. By proceeding and clicking ‘I agree’ below, you represent that you" +
                        " have obtained that consent or that applicable laws do not require that consent.")
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cancelAlert();
                    }
                })
                .setPositiveButton("I Agree", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // initialState moves to the new mode only once the save succeeds.
                        setCallRecordingSetting(value);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        cancelAlert();
                    }

                }).show().setCanceledOnTouchOutside(true);
    }

    /**
     * Listeners are detached so that restoring checks does not start another save or dialog.
     */
    private void cancelAlert() {
        unsetRadioButtonListner();
        if (initialState == null) {
            // No mode was loaded, so no button stays checked.
            if (previousCheckedCompoundButton != null) {
                previousCheckedCompoundButton.setChecked(false);
            }
            previousCheckedCompoundButton = null;
            setRadioButtonListner();
            return;
        }
        // Re-checks the saved mode's button, and setChecked then unchecks the button the user
        // tapped. For example, with initialState NONE, tapping Both and cancelling leaves None
        // checked.
        RadioButton button = getView().findViewById(initialState.id);
        button.setChecked(true);
        setChecked((CompoundButton) getView().findViewById(initialState.id), true);
        setRadioButtonListner();
    }

    /**
     * Sends a body such as {"value": "inbound"}; the loader is dismissed after completion or
     * error.
     */
    private void setCallRecordingSetting(String callRecordingSetting) {
        LoadingDialog ld = new LoadingDialog(getContext());
        ld.show();
        HashMap<String, String> data = new HashMap<>();
        data.put("value", callRecordingSetting);
        Disposable disposable = WeaveService.createRxService(SettingsService.class).putSetting(data)
                .doAfterTerminate(() -> ld.dismiss())
                .subscribe(
                        () -> initialState = CallRecordingSettingTypes.getEnum(callRecordingSetting),
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed save reverts the selection to initialState, which
                                // still holds the last saved mode.
                                cancelAlert();
                                Toast.makeText(getContext(), "Unable to save setting", Toast.LENGTH_LONG).show();
                            }
                        }
                );

        compositeDisposable.add(disposable);

    }

    /**
     * Pairs each server value with the id of its radio button.
     */
    enum CallRecordingSettingTypes {
        BOTH("both", R.id.callRecordingSettingBoth),
        INBOUND("inbound", R.id.callRecordingSettingInbound),
        OUTBOUND("outbound", R.id.callRecordingSettingOutbound),
        NONE("none", R.id.callRecordingSettingNone);

        String value;
        int id;

        CallRecordingSettingTypes(String v, int id) {
            this.value = v;
            this.id = id;
        }

        /**
         * Uses a linear search; a null or unmatched value gives NONE, since equals returns false
         * for null.
         */
        static CallRecordingSettingTypes getEnum(String value) {
            for(CallRecordingSettingTypes ct : CallRecordingSettingTypes.values()) {
                if(ct.value.equals(value)) {
                    return ct;
                }
            }

            return CallRecordingSettingTypes.NONE;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Any id outside the four buttons gives NONE.
         */
        static CallRecordingSettingTypes getEnum(int id) {
            for(CallRecordingSettingTypes ct : CallRecordingSettingTypes.values()) {
                if(ct.id == id) {
                    return ct;
                }
            }

            return CallRecordingSettingTypes.NONE;
        }
    }

}
