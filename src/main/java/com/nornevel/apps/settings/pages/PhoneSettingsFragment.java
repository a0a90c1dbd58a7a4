/*
 * Phone settings page that opens a detail page for each setting row and drives the inbound-call
 * switch. refreshData wires the rows, showing or hiding two of them by permission. The inbound
 * switch writes its preference at once and then sends the device name, type and do-not-disturb
 * flag to the SIP profile service. On success it stores any SIP credentials the reply returns; on
 * a null reply or an error it puts the preference back and reports failure to the switch.
 */
package com.nornevel.apps.settings.pages;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.App;
import com.nornevel.apps.settings.phone.MediaLibraryFragment;
import com.nornevel.apps.settings.view.SettingView;
import com.nornevel.common.AnalyticEventsPhoneCall;
import com.nornevel.common.GlobalHeaderIndicator;
import com.nornevel.main.WeaveFragment;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.prefs.Prefs;
import com.nornevel.utils.restful.SipProfileService;
import com.nornevel.utils.restful.WeaveService;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class PhoneSettingsFragment extends WeaveFragment implements GlobalHeaderIndicator {

    /**
     * These fields are package-private so that the generated view injector in the same package can
     * assign them directly.
     */
    SettingView stForwarding;
    SettingView stCallRecording;
    SettingView stVoicemailOverride;
    SettingView stMediaLibrary;
    SettingView stMissedCallTexts;
    SettingView stInboundCall;

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_settings_phone);

        // refreshData dereferences all six bound fields, so they must already be bound when it
        // runs here.
        refreshData();
    }

    @Override
    public void refreshData() {
        setInboundSetting();

        // Without permission 401 the call recording row stays visible but gets no click listener
        // from this method.
        if (CredentialPrefs.hasAclPermission(401, null)) {
            stCallRecording.setOnClickListener(view -> getWeaveActivity().addFragment(new CallRecordingSettingsFragment()));
        }
        // Permission 404 governs two rows together: with it both open their pages, and without it
        // both are hidden.
        if (CredentialPrefs.hasAclPermission(404, null)) {
            stVoicemailOverride.setOnClickListener(view -> getWeaveActivity().addFragment(new VoicemailOverrideFragment()));
            stMediaLibrary.setOnClickListener(view -> getWeaveActivity().addFragment(new MediaLibraryFragment()));
        } else {
            stVoicemailOverride.setVisibility(View.GONE);
            stMediaLibrary.setVisibility(View.GONE);
        }
        // The missed-call texts and forwarding rows are wired whatever permissions are held.
        stMissedCallTexts.setOnClickListener(view -> getWeaveActivity().addFragment(new MissedCallTextSettingsFragment()));
        stForwarding.setOnClickListener(view -> {getWeaveActivity().addFragment(new ForwardingNumberListFragment());});
    }

    private void setInboundSetting() {
        // The switch shows the inverse of the stored preference, so a stored disable of true shows
        // the switch off.
        stInboundCall.setEnabled(!Prefs.getDisableInboundCalls());
        // The callback gets the requested state and a listener. Each path below calls exactly one
        // of onSuccess or onFail, which settles the switch.
        stInboundCall.setAsyncStartListener((listener, state) -> {
            // The analytic event is tracked before the request, so it is recorded even when the
            // change fails.
            if (state) {
                Weave.trackAnalytic(AnalyticEventsPhoneCall.ReceiveIncomingCallsTurnedOn.getEvent());
            } else {
                Weave.trackAnalytic(AnalyticEventsPhoneCall.ReceiveIncomingCallsTurnedOff.getEvent());
            }
            // The preference is written before the request is sent, and the failure callbacks
            // below restore it.
            Prefs.setDisableInboundCalls(!state);
            // The request flag is the inverse of the switch: turning inbound calls on (state true)
            // sends do_not_disturb_enabled false.
            HashMap<String, Object> map = new HashMap<>();
            map.put("device_name", CredentialPrefs.getDeviceName());
            map.put("device_type", "mobile");
            map.put("do_not_disturb_enabled", state == false);
            WeaveService.createRxService(SipProfileService.class)
                    .getSipProfile(map, CredentialPrefs.getDeviceId())
                    .subscribe(profile -> {
                        // A null profile counts as failure. Writing state puts back the earlier
                        // value: turning on had set disable to false, and this sets it to true
                        // again.
                        if (profile != null) {
                            // Only non-blank values (not null, empty or whitespace) overwrite the
                            // stored SIP credentials; a blank field keeps the earlier value.
                            if (!StringUtils.isBlank(profile.data.password)) {
                                CredentialPrefs.setSipPassword(profile.data.password);
                            }
                            if (!StringUtils.isBlank(profile.data.username)) {
                                CredentialPrefs.setSipUser(profile.data.username);
                            }
                            if (!StringUtils.isBlank(profile.data.proxyAddress)) {
                                CredentialPrefs.setSipProxy(profile.data.proxyAddress);
                            }
                            if (!StringUtils.isBlank(profile.data.domain)) {
                                CredentialPrefs.setSipDomain(profile.data.domain);
                            }
                            listener.onSuccess();
                        } else {
                            Prefs.setDisableInboundCalls(state);
                            listener.onFail();
                            Toast.makeText(getActivity(), "There was a problem enabling inbound calls", Toast.LENGTH_SHORT).show();
                        }
                    }, error -> {
                        // A failed request takes the same rollback as a null profile, with a
                        // different message.
                        Prefs.setDisableInboundCalls(state);
                        listener.onFail();
                        Toast.makeText(getActivity(), "Unable to update VOIP profile", Toast.LENGTH_SHORT).show();
                    });
        });
    }

    @Override
    public App getAppFeature() {
        return App.phone;
    }

    @Override
    public String getTitle() {
        return "Phone";
    }

    @Override
    public boolean shouldHideHeader() {
        return false;
    }
}
