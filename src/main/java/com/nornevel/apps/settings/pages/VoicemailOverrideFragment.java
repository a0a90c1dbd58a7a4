/*
 * Voicemail override page that loads the current override status and greeting, then lets the user
 * pick a greeting and turn the override on or off. A tap on the toggle goes through save. save
 * sends the user to pick a greeting when none is held, asks for confirmation before turning the
 * override on, and calls toggleOverride. Choosing media calls mediaSelected, which sends the
 * chosen greeting id with the unchanged switch state. toggleOverride sends the id held in
 * audioPlayer.uuid with the requested state. Each request shows a loading dialog and adds its
 * subscription to compositeDisposable.
 */
package com.nornevel.apps.settings.pages;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.App;
import com.nornevel.apps.settings.phone.Greeting;
import com.nornevel.apps.settings.phone.MediaLibraryFragment;
import com.nornevel.apps.settings.phone.PhoneSettingViewModel;
import com.nornevel.apps.settings.phone.PhoneSettingsService;
import com.nornevel.apps.settings.phone.VoicemailOverrideSettingPlayload;
import com.nornevel.apps.settings.view.SettingsToggleView;
import com.nornevel.apps.settings.view.VoicemailOverrideWarningDialog;
import com.nornevel.common.AnalyticEventsVoicemailOverride;
import com.nornevel.common.GlobalHeaderIndicator;
import com.nornevel.common.dialog.LoadingDialog;
import com.nornevel.common.view.AudioBar;
import com.nornevel.common.view.TextView;
import com.nornevel.main.WeaveFragment;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.disposables.Disposable;

public class VoicemailOverrideFragment extends WeaveFragment implements MediaLibraryFragment.MediaSelectionListener, GlobalHeaderIndicator {

    TextView tvMediaName;
    SettingsToggleView stvVoicemailOverride;

    AudioBar audioPlayer;
    View llSelectGreeting;

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_voicemail_override);

        // The tap calls save rather than flipping the switch. The switch is moved in
        // toggleOverride only after the server accepts the change.
        stvVoicemailOverride.setOnClickListener(view -> save());
        llSelectGreeting.setOnClickListener(view -> selectMedia());
        refreshData();
    }

    @Override
    public void refreshData() {
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        // doAfterTerminate dismisses the loading dialog after either success or error.
        Disposable disposable = new PhoneSettingViewModel().getVoicemailOverrideStatus()
                .doAfterTerminate(loadingDialog::dismiss)
                .subscribe(voicemailOverrideStatus -> {
                    Greeting greeting = voicemailOverrideStatus.getVoicemail();
                    // The greeting is shown only when it has a non-empty filePath. Otherwise the
                    // media views keep the visibility the layout gives them.
                    if (greeting != null && greeting.filePath != null && !greeting.filePath.isEmpty()) {
                        setMedia(greeting);
                    }
                    // The switch is set directly to the server state, with no animation.
                    stvVoicemailOverride.setSwitched(voicemailOverrideStatus.getEnabled());
                }, error -> {
                    Toast.makeText(getContext(), "Failed to retrieve voicemail override status", Toast.LENGTH_SHORT).show();
                });
        compositeDisposable.add(disposable);

        getWeaveActivity().showActionbar();
    }

    private void toggleOverride() {
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        Disposable disposable = WeaveService.createRxService(PhoneSettingsService.class)
                .putSetting(new VoicemailOverrideSettingPlayload(audioPlayer.uuid, !stvVoicemailOverride.isSwitched()))
                .subscribe(() -> {
                    // The switch still shows the old state here, so !isSwitched names the new
                    // state for the analytic event. It must be read before animateSwitched moves
                    // the switch.
                    Weave.trackAnalytic((!stvVoicemailOverride.isSwitched() ? AnalyticEventsVoicemailOverride.VoicemailOverrideTurnedOn : AnalyticEventsVoicemailOverride.VoicemailOverrideTurnedOff).getEvent());
                    stvVoicemailOverride.animateSwitched(!stvVoicemailOverride.isSwitched());
                    CredentialPrefs.setVmoEnabled(!stvVoicemailOverride.isSwitched());
                    loadingDialog.dismiss();
                    getWeaveActivity().refreshVmoAndCallFwd();
                }, error -> {
                    loadingDialog.dismiss();
                    Toast.makeText(getContext(), "Unable to change voicemail override setting. Cannot contact server.", Toast.LENGTH_LONG).show();
                    Weave.trackAnalytic("Voicemail Override Save Failed");
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void updateNavigationState() {
        super.updateNavigationState();
        getActivity().setTitle(getTitle());
        getWeaveActivity().showActionbar();
    }

    public void save() {
        // An unswitched toggle means this tap turns the override on. With no greeting id held, the
        // user is sent to pick one and the override stays off, because mediaSelected sends the
        // unchanged state, so a second tap is needed.
        if (!stvVoicemailOverride.isSwitched()) {
            //We're turning on Voicemail override
            if (audioPlayer.uuid == null) {
                selectMedia();
                return;
            }
            VoicemailOverrideWarningDialog warningDialog = new VoicemailOverrideWarningDialog(getWeaveActivity());
            warningDialog.show();
            // The dialog's proceed flag is read when it closes. Only a proceed sends the change;
            // any other close only logs the cancel.
            warningDialog.setOnDismissListener(dialogInterface -> {
                if (warningDialog.proceed) {
                    toggleOverride();
                    Weave.trackAnalytic("Voicemail Override Turned On");
                } else {
                    Weave.trackAnalytic("Voicemail Override Cancelled after explanation dialog");
                }
            });
        } else {
            // Turning the override off needs neither a greeting nor confirmation.
            toggleOverride();
            Weave.trackAnalytic("Voicemail Override Turned Off");
        }
    }

    public void selectMedia() {
        MediaLibraryFragment fragment = new MediaLibraryFragment();
        addFragment(fragment);
        // The callback is set after the fragment is added, and a chosen greeting comes back
        // through mediaSelected.
        fragment.setMediaSelectionMode(this::mediaSelected);
    }

    @Override
    public void mediaSelected(Greeting greeting) {
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        Disposable disposable = WeaveService.createRxService(PhoneSettingsService.class)
                .putSetting(new VoicemailOverrideSettingPlayload(greeting.mediaID, stvVoicemailOverride.isSwitched()))
                .subscribe(() -> {
                    setMedia(greeting);
                    loadingDialog.dismiss();
                }, error -> {
                    loadingDialog.dismiss();
                    Toast.makeText(getContext(), "Unable to change voicemail override setting. Cannot contact server.", Toast.LENGTH_LONG).show();
                });
        compositeDisposable.add(disposable);
    }

    /**
     * This makes the audio bar and name label visible, which they may not be when the page first
     * loads.
     */
    public void setMedia(Greeting greeting) {
        audioPlayer.setVisibility(View.VISIBLE);
        tvMediaName.setVisibility(View.VISIBLE);
        audioPlayer.setUUID(greeting.mediaID, PhoneSettingsService.class);
        tvMediaName.setText(greeting.getFileName());
    }

    @Override
    public App getAppFeature() {
        return App.phone;
    }

    @Override
    public String getTitle() {
        return "Voicemail Override";
    }

    @Override
    public boolean shouldHideHeader() {
        return false;
    }
}
