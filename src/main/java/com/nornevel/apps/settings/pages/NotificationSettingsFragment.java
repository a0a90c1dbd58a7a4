/*
 * Builds the push-notification settings screen: a fixed chat toggle backed by Prefs, followed by
 * one SettingView per PushNotificationSetting fetched from NotificationSettingsService.
 * updateNavigationState wires up the chat toggle and loads the list. refreshData and every fetch
 * strip the older rows before rebuilding, so the layout root is expected to hold the chat toggle
 * as its first child. Each row's toggle changes its setting locally, sends the update to the
 * server and rolls back if the request fails.
 */
package com.nornevel.apps.settings.pages;

import android.os.Bundle;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.apps.chat.TwilioManager;
import com.nornevel.apps.settings.SettingsFragment;
import com.nornevel.apps.settings.api.NotificationSettingsService;
import com.nornevel.apps.settings.view.SettingView;
import com.nornevel.common.GlobalHeaderIndicator;
import com.nornevel.common.dialog.LoadingDialog;
import com.nornevel.main.WeaveFragment;
import com.nornevel.notifications.PushNotificationSetting;
import com.nornevel.prefs.Prefs;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class NotificationSettingsFragment extends WeaveFragment implements GlobalHeaderIndicator {

    SettingView stChatNotifications;

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_notification_settings);
    }

    @Override
    public void refreshData() {
        // Does nothing until the root exists and has children, so no fetch is made before setup
        // has inflated the layout.
        if (root != null && root.getChildCount() > 0) {
            for (int i = 0; i < root.getChildCount(); i++) {
                if (root.getChildAt(i) != null && root.getChildAt(i).getId() != R.id.stChatNotifications) {
                    // removeViewAt shifts the later children down by one place. The index is
                    // therefore reset after each removal rather than continuing from the shifted
                    // position.
                    root.removeViewAt(i);
                    i=0;
                }
            }
            getNotifications();
        }
    }

    @Override
    public void updateNavigationState() {
        super.updateNavigationState();
        getWeaveActivity().setTitle(getTitle());
        // The toggle shows the stored preference before any listener is attached. Each later
        // toggle stores the new choice and then runs TwilioManager's notification setup again.
        stChatNotifications.setEnabled(Prefs.chatNotifications());
        stChatNotifications.setOnToggleListener(new SettingView.OnToggleListener() {
            @Override
            public void onToggle(SettingView settingView, boolean enabled) {
                Prefs.setChatNotifications(enabled);
                TwilioManager.shared.setupNotifications();
            }
        });
        getNotifications();
    }

    private void getNotifications() {
        Disposable d = WeaveService.createRxService(NotificationSettingsService.class)
                .getNotificationSettings()
                .subscribe(response -> {
                    if (response != null) {
                        // Keeps child 0, the chat toggle from the layout, and removes the rest so
                        // that repeated fetches don't stack duplicate rows. New rows are then
                        // appended in response order.
                        root.removeViews(1, root.getChildCount() - 1);
                        for (PushNotificationSetting setting : response.data) {
                            setupSetting(setting);
                        }
                    }
                }, throwable -> {
                    Toast.makeText(getContext(), "Unable to retrieve notification settings", Toast.LENGTH_LONG).show();
                });
        compositeDisposable.add(d);
    }

    private void setupSetting(PushNotificationSetting setting) {
        SettingView settingView = new SettingView(getContext());
        settingView.setTitle(setting.name);
        settingView.setSubtitle(setting.description);
        settingView.setEnabled(setting.sendNotification);
        settingView.setOnToggleListener(new SettingView.OnToggleListener() {
            @Override
            public void onToggle(SettingView view, boolean enabled) {
                // The update is optimistic: the setting's flag changes and a loading dialog
                // appears before the request is sent, and both the success and failure paths
                // dismiss the dialog.
                final LoadingDialog loadingDialog = new LoadingDialog(getContext());
                setting.sendNotification = enabled;
                loadingDialog.show();

                Disposable d = WeaveService.createRxService(NotificationSettingsService.class)
                        .updateNotificationSetting(setting)
                        .subscribe(new Action() {
                            @Override
                            public void run() throws Exception {
                                loadingDialog.dismiss();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                loadingDialog.dismiss();
                                // On failure the flag is flipped back and the switch redrawn. For
                                // example, turning a row on and then failing leaves
                                // sendNotification false and the switch off again.
                                setting.sendNotification = !setting.sendNotification;
                                settingView.setEnabled(setting.sendNotification);
                                Toast.makeText(getContext(), "Unable to update setting", Toast.LENGTH_LONG).show();
                            }
                        });

                compositeDisposable.add(d);
            }
        });
        // Each row is appended after the existing children, so rows appear beneath the chat toggle
        // in the order they are set up.
        root.addView(settingView);
    }

    @Override
    public App getAppFeature() {
        return App.settings;
    }

    @Override
    public boolean shouldHideHeader() {
        // Defaults to hiding the header. Any exception in the lookup, such as an index of -1 when
        // there are fewer than two fragments, leaves it true.
        boolean shouldHide = true;
        try {
            // Shows the header only when the fragment just below this one in the support fragment
            // manager's list is a SettingsFragment. For example, with three fragments it checks
            // index 1.
            shouldHide = !(getActivity().getSupportFragmentManager().getFragments().get(getActivity().getSupportFragmentManager().getFragments().size() - 2) instanceof SettingsFragment);
        } catch (Exception e) {
        }
        return shouldHide;
    }

    @Override
    public String getTitle() {
        return "Notification Settings";
    }
}
