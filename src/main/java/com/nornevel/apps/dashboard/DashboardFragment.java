/*
 * Home screen fragment. It shows the signed-in user's photo, name and practice, plus a grid of app
 * tiles, and offers support, logout, feedback and location-switch actions. onFragmentSetup
 * inflates the layout and wires listeners, but only for a session with an auth token and a
 * location. onResume registers a local broadcast receiver for the voicemail and call-forward
 * buttons, then refreshData rebuilds the tiles and labels. Badge-count events reach the adapter
 * through onEventMainThread. A static counter shared by every instance limits the app-rate prompt
 * to the first dashboard after login. Profile photo changes go through an image helper activity
 * and come back in onActivityResult.
 */
package com.nornevel.apps.dashboard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.App;
import com.nornevel.apps.person.view.PictureSelectDialog;
import com.nornevel.common.AnalyticEventsDashboard;
import com.nornevel.common.activity.ImageHelperActivity;
import com.nornevel.common.authorization.LocationSelectActivity;
import com.nornevel.common.data.CustomFeatureKeys;
import com.nornevel.common.view.SquareRoundedImageView;
import com.nornevel.common.view.TextView;
import com.nornevel.main.WeaveActivity;
import com.nornevel.main.WeaveFragment;
import com.nornevel.prefs.AppRateCountEnum;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.utils.BadgeCountHelper;
import com.nornevel.utils.EmailIntentBuilder;
import com.nornevel.utils.ExtentionsKt;
import com.nornevel.utils.WeaveDialogMaker;
import com.nornevel.utils.restful.ImageUtils;
import com.nornevel.utils.restful.LocationService;
import com.nornevel.utils.restful.WeaveService;
import com.nornevel.utils.restful.item.PhotoService;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

public class DashboardFragment extends WeaveFragment {
    /**
     * Request code that onActivityResult matches to recognise the return from the image helper
     * activity.
     */
    private static final int REQUEST_CODE_IMAGE = 215;
    TextView btnDev;
    View ivAddImage;
    SquareRoundedImageView ivProfile;
    View btnSupport;
    RecyclerView dashboardRv;
    View btnLogout;
    View btnFeedback;
    TextView tvEmployeeName;
    TextView tvPracticeName;
    LinearLayout locationDropdown;

    private DashboardRecycelerAdapter adapter;
    /**
     * Counts dashboard setups since login and is shared across instances. It is zero again after
     * logout or setDashboardInstances(0).
     */
    private static int dashboardInstances = 0;

    @Override
    public void onFragmentSetup(Bundle state) {
        setContentView(R.layout.fragment_dashboard_paid);
        float density = getResources().getDisplayMetrics().density;
        // Below 2x density the recycler gets extra side and top padding in dp.
        if (density < 2) {
            ExtentionsKt.setPaddingInDp(dashboardRv, 34, 24, 34, 0);
        }
        btnDev.setVisibility(View.GONE);
        // Without an auth token or a location uuid, setup stops here. Listeners, photo, badges and
        // the rate check are skipped, and the setup counter is not incremented.
        if (StringUtils.isBlank(CredentialPrefs.getAuthToken()) || StringUtils.isBlank(CredentialPrefs.getLocationUuid())) {
            return;
        }

        findViewById(R.id.vmo_btn).setOnClickListener(getWeaveActivity().getVmoBtnListener());
        findViewById(R.id.call_fwd_btn).setOnClickListener(getWeaveActivity().getCallFwdBtnListener());

        // Loads the user's photo from the photo endpoint. On success the add-image placeholder is
        // hidden and the photo shown. On error only a log line is written and the error drawable
        // stays visible.
        ImageUtils.getLoader()
                .load(CredentialPrefs.getBaseUrl("photo/v1/person/%s", CredentialPrefs.getEmployeeId()))
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_contact_default_white)
                .error(R.drawable.ic_add_blue)
                .into(ivProfile, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The load finishes asynchronously, so the views are touched only while
                        // the fragment is still attached.
                        if (isAdded()) {
                            ivProfile.setBorderColor(Color.WHITE);
                            ivAddImage.setVisibility(View.GONE);
                            ivProfile.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError() {
                        Log.e("PHOTO", "Error getting image");
                    }
                });
        if (btnSupport != null) {
            btnSupport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Weave.trackAnalytic(AnalyticEventsDashboard.Support.getEvent());
                    String address = "support@vendor.example";
                    EmailIntentBuilder builder = new EmailIntentBuilder();
                    builder.addRecipient(address);
                    if (builder.send(getActivity())) {
                        getActivity().onBackPressed();
                    }
                }
            });
        }

        if (btnLogout != null) {
            btnLogout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Weave.trackAnalytic(AnalyticEventsDashboard.Logout.getEvent());
                    // Resets the setup counter so the next login triggers the rate check again.
                    dashboardInstances = 0;
                    getWeaveActivity().confirmLogout();
                }
            });
        }

        if (btnFeedback != null) {
            btnFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WeaveDialogMaker.createFeedbackDialog(getContext()).show();
                }
            });
        }
        BadgeCountHelper.registerSticky(this);
        BadgeCountHelper.updateAll();
        // The dropdown becomes clickable and bordered only when more than one location is
        // available. With zero or one it stays a plain label.
        if (CredentialPrefs.getAvailableLocations().ACLS != null
                && CredentialPrefs.getAvailableLocations().ACLS.size() > 1) {
            locationDropdown.setBackground(WeaveActivity.getInstance().getResources().getDrawable(R.drawable.bg_light_grey_border_square));
            locationDropdown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Weave.trackAnalytic(AnalyticEventsDashboard.ChangeLocation.getEvent());
                    // Fetches the available locations first. A non-null response opens the
                    // location picker with selection enabled, while a null response or an error
                    // shows a toast.
                    Disposable subscribe = WeaveService.createRxService(LocationService.class)
                            .getAvailableLocations()
                            .subscribe(
                                    availableLocationsResponse -> {
                                        if (availableLocationsResponse != null) {
                                            Intent intent = new Intent(getActivity(), LocationSelectActivity.class);
                                            intent.putExtra("canSelectLocation", true);
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(getContext(), "Unable to fetch location information", Toast.LENGTH_SHORT).show();
                                        }
                                    },
                                    throwable -> {
                                        Toast.makeText(getContext(), "Unable to fetch location information", Toast.LENGTH_SHORT).show();
                                    });
                    // Kept in the fragment's composite disposable so the request can be disposed
                    // with the fragment.
                    compositeDisposable.add(subscribe);
                }
            });
        }
        // portingShown is set before posting, so the onboarding switch happens at most once while
        // the flag stays true. The 100 ms delay lets setup finish before the fragment is replaced.
        if (CredentialPrefs.portingStatus != null && CredentialPrefs.portingStatus.isWaitingOnCustomer() && !CredentialPrefs.portingShown) {
            CredentialPrefs.portingShown = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchFragment(App.onboarding);
                }
            }, 100);
        }
        // Only the first setup after login runs the rate check. For example, the counter reads 0
        // on the first setup and the check runs, then it becomes 1 and later setups skip the
        // check.
        if (dashboardInstances == 0) {
            checkRateDialog(AppRateCountEnum.LOGIN);
        }
        dashboardInstances += 1;
    }

    /**
     * Applies the visibility ints sent with the broadcast to the two buttons. A missing extra
     * hides its button.
     */
    private BroadcastReceiver vmoCallFwdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                setVmoVisibility(intent.getIntExtra("broadcast_Extra_VMO", View.GONE));
                setVCallFwdVisibility(intent.getIntExtra("broadcast_Extra_call_fwd", View.GONE));
            }
        }
    };

    /**
     * Runs on every onResume, so the tile grid is rebuilt and the labels re-read from prefs each
     * time the dashboard returns to view.
     */
    @Override
    public void refreshData() {
        setupApps();
        BadgeCountHelper.updateAll();
        tvPracticeName.setText(CredentialPrefs.getPracticeName());
        tvEmployeeName.setText(CredentialPrefs.getUsernameDisplay());
        getWeaveActivity().refreshVmoAndCallFwd();
    }

    private void setVmoVisibility(int vmoVisiblity) {
        // findViewById may return null when no content view holds the id, so the button is looked
        // up before setting visibility.
        if (findViewById(R.id.vmo_btn) != null) {
            findViewById(R.id.vmo_btn).setVisibility(vmoVisiblity);
        }
    }

    private void setVCallFwdVisibility(int vCallFwdVisibility) {
        if (findViewById(R.id.call_fwd_btn) != null) {
            findViewById(R.id.call_fwd_btn).setVisibility(vCallFwdVisibility);
        }
    }

    /**
     * Lets code elsewhere reset or set the shared setup counter that governs the rate check.
     */
    public static void setDashboardInstances(int newValue) {
        dashboardInstances = newValue;
    }

    /**
     * Starts from every App value and removes each tile whose feature flag is hidden. It also
     * drops onboarding unless porting is waiting on the customer. The rest are shown in a
     * three-column grid whose clicks switch the activity's fragment.
     */
    private void setupApps() {
        ArrayList<App> availableApps = new ArrayList<>(Arrays.asList(App.values()));
        if (CustomFeatureKeys.isFeatureHidden(CustomFeatureKeys.ANALYTICS_HOME_ICON)) {
            availableApps.remove(App.analytics);
        }
        if (CustomFeatureKeys.isFeatureHidden(CustomFeatureKeys.LIST_HOME_ICON)) {
            availableApps.remove(App.lists);
        }
        if (CustomFeatureKeys.isFeatureHidden(CustomFeatureKeys.PHONE_HOME_ICON)) {
            availableApps.remove(App.phone);
        }
        if (CustomFeatureKeys.isFeatureHidden(CustomFeatureKeys.REVIEWS_HOME_ICON)) {
            availableApps.remove(App.reviews);
        }
        if (CustomFeatureKeys.isFeatureHidden(CustomFeatureKeys.SCHEDULE_EVENTS)) {
            availableApps.remove(App.schedule);
        }
        if (CredentialPrefs.portingStatus == null || !CredentialPrefs.portingStatus.isWaitingOnCustomer()) {
            availableApps.remove(App.onboarding);
        }
        adapter = new DashboardRecycelerAdapter(availableApps, fragment -> getWeaveActivity().switchFragment(fragment));
        dashboardRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        dashboardRv.setAdapter(adapter);
    }

    /**
     * Shows the camera or gallery chooser, and either choice launches the image helper.
     */
    public void updateProfileImage(View v) {
        PictureSelectDialog chooser = (new PictureSelectDialog(getActivity()))
                .setOnSourceSelectListener(new PictureSelectDialog.OnSourceSelectListener() {
                    @Override
                    public void onCameraSelect() {
                        startImageSelection(0);
                    }

                    @Override
                    public void onGallerySelect() {
                        startImageSelection(1);
                    }
                });
        chooser.show();
    }


    /**
     * The action mode is 0 for camera and 1 for gallery. The helper writes the cropped result to a
     * fixed cache file and is given the photo service class and person id to use.
     */
    private void startImageSelection(int imageSourceOption) {
        Intent startImageActivity = new Intent(getActivity(), ImageHelperActivity.class);
        startImageActivity.putExtra("actionMode", imageSourceOption);
        File croppedImage = new File(getActivity().getCacheDir(), "cropped_image");
        startImageActivity.putExtra("filePath", croppedImage.getAbsolutePath());
        startImageActivity.putExtra("network_class_name", PhotoService.class.getName());
        startImageActivity.putExtra("person_id", CredentialPrefs.getEmployeeId());
        startActivityForResult(startImageActivity, REQUEST_CODE_IMAGE);
    }

    @Override
    public String getTitle() {
        // Calling this also hides the action bar when the dashboard is the container's current
        // fragment.
        updateNavigationState();
        return "Home";
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Registered here and unregistered in onPause, so button broadcasts are handled only
            // while the dashboard is resumed.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(vmoCallFwdReceiver,
                    new IntentFilter("send_vmo_call_fwd_broadcast_action"));
        }
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(vmoCallFwdReceiver);
        }
    }

    @Override
    public void updateNavigationState() {
        Fragment fragment = getWeaveActivity().getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof DashboardFragment) {
            getWeaveActivity().hideActionBar();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("yellow", "is it equal?");
        Log.e("yellow", String.valueOf(requestCode == REQUEST_CODE_IMAGE));
        Log.e("yellow", String.valueOf(resultCode == Activity.RESULT_OK));
        // Clears both cached forms of the photo URL, with and without the trailing slash, so later
        // loads refetch it. The view is reset to null first so the same cropped-file URI is loaded
        // again rather than treated as unchanged.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK) {
            ImageUtils.clearUri(CredentialPrefs.getBaseUrl("photo/v1/person/%s", CredentialPrefs.getEmployeeId()));
            ImageUtils.clearUri(CredentialPrefs.getBaseUrl("photo/v1/person/%s/", CredentialPrefs.getEmployeeId()));
            ivProfile.setImageURI(null);
            ivProfile.setImageURI(Uri.fromFile(new File(getActivity().getCacheDir(), "cropped_image")));
            ivProfile.setVisibility(View.VISIBLE);
            ivAddImage.setVisibility(View.GONE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stops badge updates for this fragment and restores the action bar that updateNavigationState
     * hid.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BadgeCountHelper.clearDisposable();
        BadgeCountHelper.unregister(this);
        getWeaveActivity().showActionbar();
    }

    /**
     * Badge events can arrive before the first refreshData has built the adapter, so they are
     * dropped while it is null.
     */
    public void onEventMainThread(BadgeCountHelper.BadgeCountEvent event) {
        if (adapter != null) {
            adapter.setEvent(event);
        }
    }
}
