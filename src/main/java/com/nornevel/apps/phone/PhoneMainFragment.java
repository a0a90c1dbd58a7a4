/*
 * Hosts the phone section as a tab bar over a child container and swaps in one SubFragmentBase
 * page per tab. Tab selection flows through wireMenu's listener into switchFragment, which maps
 * the index to a PhoneEnum, records it in defaultPage, tracks analytics and replaces the
 * container's page. Pages push detail pages through mListener into addFragment, and onBackPressed
 * pops those before leaving for the dashboard. onFragmentSetup runs wireMenu before the posted tab
 * selection reads nav, and registers for sticky badge events that onDestroyView unregisters. A
 * missing READ_PHONE_STATE permission opens a dialog whose outcomes request it, open settings or
 * leave the section.
 */
package com.nornevel.apps.phone;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.App;
import com.nornevel.apps.dashboard.DashboardFragment;
import com.nornevel.apps.phone.pages.CallHistoryFragment;
import com.nornevel.apps.phone.pages.DialPadFragment;
import com.nornevel.apps.phone.pages.PersonsFragment;
import com.nornevel.apps.phone.pages.VoicemailFragment;
import com.nornevel.common.AnalyticEventsPhoneSection;
import com.nornevel.common.GlobalHeaderIndicator;
import com.nornevel.common.data.CustomFeatureKeys;
import com.nornevel.common.dialog.ErrorAlertDialog;
import com.nornevel.common.pages.SubFragmentBase;
import com.nornevel.common.view.TabBar;
import com.nornevel.common.view.TabButton;
import com.nornevel.main.WeaveFragment;
import com.nornevel.prefs.AppRateCountEnum;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.utils.BadgeCountHelper;
import com.nornevel.utils.ErrorDialogEnum;
import com.nornevel.utils.PermissionChecker;

import de.greenrobot.event.EventBus;

public class PhoneMainFragment extends WeaveFragment implements PermissionChecker, GlobalHeaderIndicator {
    public static final String TAG = "PhoneMainFragment";
    /**
     * Argument key under which withPage stores the PhoneEnum index that onCreate reads back.
     */
    private static final String KEY_PAGE = "page";
    View fragmentContainer;
    TabButton voicemail;
    TabButton recent;
    Handler mHandler;

    /**
     * Starts at HISTORY, can be overridden by the KEY_PAGE argument, and is updated by every
     * switchFragment so the posted selection uses the latest page.
     */
    private int defaultPage = PhoneEnum.HISTORY.index;
    private TabBar nav;
    private ErrorAlertDialog errorAlertDialog;

    /**
     * Handed to each page in switchFragment so the page can push a detail fragment onto this
     * fragment's child back stack.
     */
    private final SubFragmentBase.SubFragmentListener mListener = new SubFragmentBase.SubFragmentListener() {
        @Override
        public void onAddFragment(SubFragmentBase subFragment) {
            addFragment(subFragment);
        }
    };

    public PhoneMainFragment() {
        // Required empty public constructor
    }

    /**
     * Example: withPage(PhoneEnum.VOICEMAIL) stores 3 under KEY_PAGE, so onCreate sets defaultPage
     * to 3 and tab 3 is selected after setup.
     */
    public static PhoneMainFragment withPage(PhoneEnum phoneEnum) {
        PhoneMainFragment fragment = new PhoneMainFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_PAGE, phoneEnum.index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        getWeaveActivity().showActionbar();
    }

    /**
     * Ties each tab index from 0 to 3 to the page class created for it and to the analytics event
     * sent when it opens.
     */
    public enum PhoneEnum {
        HISTORY(0, CallHistoryFragment.class.getName(), AnalyticEventsPhoneSection.History.getEvent()),
        PERSON(1, PersonsFragment.class.getName(), AnalyticEventsPhoneSection.Persons.getEvent()),
        DAILPAD(2, DialPadFragment.class.getName(), AnalyticEventsPhoneSection.Dialpad.getEvent()),
        VOICEMAIL(3, VoicemailFragment.class.getName(), AnalyticEventsPhoneSection.Voicemail.getEvent());

        String analytics;
        String subFragmentBase;
        int    index;

        PhoneEnum(int index, String classPath, String analytics) {
            this.analytics = analytics;
            this.subFragmentBase = classPath;
            this.index = index;
        }

        /**
         * Creates a new page by reflection on every call, so each tab switch gets a fresh
         * instance. Any failure, such as a class without a public no-argument constructor, yields
         * a PersonsFragment instead.
         */
        public SubFragmentBase getSubFragmentBase() {
            try {
                return (SubFragmentBase) Class.forName(subFragmentBase).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                return new PersonsFragment();
            }
        }

        public String getAnalytics() {
            return this.analytics;
        }

        /**
         * Linear search over the constants, with PERSON as the fallback for an unknown index:
         * getEnum(7) returns PERSON, whose index is 1.
         */
        public static PhoneEnum getEnum(int i) {
            for (PhoneEnum phoneEnum : PhoneEnum.values()) {
                if (phoneEnum.index == i) {
                    return phoneEnum;
                }
            }

            return PhoneEnum.PERSON;
        }
    }


    @Override
    public App getAppFeature() {
        return App.phone;
    }

    @Override
    public void refreshData() {
        // Relabels the patients tab from the current office type, then recreates the selected
        // tab's page.
        TabButton tabButton = (TabButton) findViewById(R.id.patients_tab);
        tabButton.setLabelText(CredentialPrefs.getOfficeTypeEnum().getPluralTitle());
        switchFragment(nav.getSelectedIndex());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No arguments are present when the plain constructor is used, so defaultPage stays
        // HISTORY.
        if (getArguments() != null) {
            defaultPage = getArguments().getInt(KEY_PAGE, defaultPage);
        }

        // First callback: if no rationale should be shown, the user is sent to settings; otherwise
        // the permission is requested with code 200, which onRequestPermissionsResult checks.
        // Second callback: dismiss and leave the section through onBackPressed.
        errorAlertDialog = new ErrorAlertDialog(ErrorDialogEnum.PHONE_PERMISSION_ERROR,
                errorDialog -> {

                    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                        openSettings(getContext());
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 200);
                    }

                    errorDialog.dismiss();
                    return null;
                },
                errorDialog -> {
                    errorDialog.dismiss();
                    onBackPressed();
                    return null;
                },
                getContext()

        );

    }

    @Override
    public void onFragmentSetup(Bundle instance) {
        setContentView(R.layout.fragment_main_phone);

        // Must run before the posted runnable, which dereferences nav.
        wireMenu();

        mHandler = new Handler();
        // Posting to this thread's looper defers the first selection until after setup returns.
        // The isAdded check skips it if the fragment was detached in the meantime.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    nav.setSelectedTab(defaultPage);
                }
            }
        });


        // The dial tab is hidden when the click-to-call feature key is turned off.
        if (CustomFeatureKeys.isFeatureHidden(CustomFeatureKeys.CLICK_TO_CALL)) {
            findViewById(R.id.tbDial).setVisibility(View.GONE);
        }

        // A sticky EventBus registration delivers the last posted event at once, so the badges can
        // show counts without waiting for a new event.
        EventBus.getDefault().registerSticky(this);
        BadgeCountHelper.registerSticky(this);
        BadgeCountHelper.updateAll();

        // This check runs on every setup, so the dialog reappears each time the view is rebuilt
        // while the permission is still missing.
        if (missingAnyPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, getContext())) {
            errorAlertDialog.show();
        }

        checkRateDialog(AppRateCountEnum.PHONE);

        getWeaveActivity().setGlobalHeaderOn();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 200 matches the request made from the dialog. An empty result (request cancelled) or a
        // denial leaves the section via onBackPressed.
        if (requestCode == 200) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                onBackPressed();
            }
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_phone);
    }

    private void switchFragment(int index) {
        getWeaveActivity().hideActionButton();

        FragmentManager childFM = getChildFragmentManager();

        PhoneEnum nextPage = PhoneEnum.getEnum(index);
        SubFragmentBase subFragmentBase = nextPage.getSubFragmentBase();

        // Keeps defaultPage in step with the page actually shown.
        defaultPage = nextPage.index;

        Weave.trackAnalytic(nextPage.analytics);

        // Opening history clears the call-log badge. The null check on recent skips this before
        // the views are bound.
        if (nextPage.equals(PhoneEnum.HISTORY) && recent != null) {
            BadgeCountHelper.setCount(BadgeCountHelper.BadgeCount.CallLog, 0);

        }

        // An IllegalStateException from the fragment manager is ignored, and the page shown before
        // stays in place.
        try {
            // The isAdded check stops commits when the fragment has no host.
            if (subFragmentBase != null && isAdded()) {
                subFragmentBase.setListener(mListener);
                // Pops every detail page that addFragment stacked, so each tab opens on its root
                // page.
                childFM.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction transaction = childFM.beginTransaction();
                // Slides only when another page is being replaced, so the first page appears
                // without animation.
                if (childFM.findFragmentById(R.id.phone_container) != null) {
                    transaction.setCustomAnimations(R.anim.anim_slide_up_enter, R.anim.anim_slide_up_exit);
                }
                transaction.replace(R.id.phone_container, subFragmentBase);
                // commitAllowingStateLoss avoids the exception thrown after state has been saved.
                // executePendingTransactions then applies the replace at once, so
                // updateNavigationState runs on an attached page.
                transaction.commitAllowingStateLoss();
                childFM.executePendingTransactions();
                getWeaveActivity().enableHomeButton();
                subFragmentBase.updateNavigationState();
            }
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Hides the current page instead of removing it, so popping the back stack brings it back as
     * it was. addToBackStack lets onBackPressed undo the step. Expects a page already in the
     * container, as switchFragment places there.
     */
    void addFragment(SubFragmentBase fragment) {
        FragmentManager childFM = getChildFragmentManager();

        childFM.beginTransaction()
                .hide(childFM.findFragmentById(R.id.phone_container))
                .add(R.id.phone_container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
        // Applies the transaction at once, so updateNavigationState runs on a fragment that is
        // already added.
        childFM.executePendingTransactions();


        fragment.updateNavigationState();
    }

    private void wireMenu() {
        nav = (TabBar) findViewById(R.id.phoneTabBar);

        TabButton tabButton = (TabButton) findViewById(R.id.patients_tab);
        tabButton.setLabelText(CredentialPrefs.getOfficeTypeEnum().getPluralTitle());

        // Every tab selection builds a new page through switchFragment.
        nav.setOnTabSelectedListener(new TabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                switchFragment(position);
            }
        });
    }

    /**
     * With one or more detail pages stacked, pops one and refreshes the navigation of the page it
     * reveals. Otherwise it replaces the phone section with the dashboard. Both paths return true,
     * marking the press as consumed.
     */
    @Override
    public boolean onBackPressed() {
        getWeaveActivity().hideActionButton();
        getWeaveActivity().enableHomeButton();
        FragmentManager childFM = getChildFragmentManager();
        if (childFM.getBackStackEntryCount() >= 1) {
            childFM.popBackStack();
            childFM.executePendingTransactions();
            // Looked up after executePendingTransactions, so this is the revealed page, not the
            // one that was popped.
            SubFragmentBase currentFragment = (SubFragmentBase) getChildFragmentManager().findFragmentById(R.id.phone_container);
            currentFragment.updateNavigationState();
            return true;
        }

        getWeaveActivity().switchFragment(new DashboardFragment());
        return true;
    }

    @Override
    public void updateNavigationState() {
        super.updateNavigationState();
        getWeaveActivity().setTitle(getTitle());
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.phone_container);
        if (currentFragment != null) {
            ((SubFragmentBase) currentFragment).updateNavigationState();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared together with the view, since the tab bar belongs to the destroyed layout.
        nav = null;
        super.onDestroyView();
        BadgeCountHelper.unregister(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each BadgeCountEvent, including the sticky one delivered at
     * registration.
     */
    public void onEventMainThread(BadgeCountHelper.BadgeCountEvent countEvent) {
        recent.setBadgeCount(countEvent.callLogCount);
        voicemail.setBadgeCount(countEvent.voicemailCount);
    }

    @Override
    public boolean shouldHideHeader() {
        return false;
    }
}
