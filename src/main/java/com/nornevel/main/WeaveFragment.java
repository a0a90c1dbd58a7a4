/*
 * Base class for screens hosted in WeaveActivity. onCreateView stores the inflater and container,
 * calls the subclass's onFragmentSetup, which is expected to call setContentView, and returns the
 * root that call inflated. Whenever getTitle is non-empty, it is pushed to the activity on view
 * creation, on resume and on navigation updates. The class also owns a loading dialog created in
 * onCreate, a disposable container cleared when the view is destroyed, and a counter-driven
 * store-rating prompt.
 */
package com.nornevel.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.common.dialog.AppRatingDialog;
import com.nornevel.common.dialog.LoadingDialog;
import com.nornevel.prefs.AppRateCountEnum;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.prefs.Prefs;

import io.reactivex.disposables.CompositeDisposable;

public abstract class WeaveFragment extends Fragment {

    /**
     * Set only between onCreateView and onDestroyView, so setContentView and findViewById work
     * only in that window.
     */
    protected LayoutInflater inflater;
    protected ViewGroup container;
    protected ViewGroup root;

    /**
     * onDestroyView calls clear, which disposes the subscriptions but keeps the container usable
     * when the view is recreated.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public WeaveActivity getWeaveActivity() {
        // An unchecked cast: hosting this fragment in any other activity type throws
        // ClassCastException.
        return (WeaveActivity) getActivity();
    }
    private LoadingDialog loadingDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingDialog = new LoadingDialog(getContext());
    }

    public void updateNavigationState() {
        getWeaveActivity().setTitleColor(getWeaveActivity().getResources().getColor(R.color.weaveGray600));
        getWeaveActivity().setMenuColor(getWeaveActivity().getResources().getColor(R.color.weaveGray200));
        getWeaveActivity().setHomeButtonColor(getWeaveActivity().getResources().getColor(R.color.weaveBlue));

        String title = getTitle();
        if(title != null && title.length() > 0) {
            getActivity().setTitle(title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        String title = getTitle();
        if(title != null && title.length() > 0) {
            getActivity().setTitle(title);
        }

        this.inflater = inflater;
        this.container = container;

        // If onFragmentSetup never calls setContentView, root stays null and the fragment has no
        // view.
        onFragmentSetup(savedInstanceState);

        return root;
    }

    protected abstract void onFragmentSetup(Bundle savedInstanceState);

    protected void setContentView(int resource) {
        // Inflated without attaching, because the fragment manager adds the returned view;
        // ButterKnife then binds annotated fields against this root.
        root = (ViewGroup) inflater.inflate(resource, container, false);
        ButterKnife.inject(this, root);
    }

    public abstract void refreshData();

    public View findViewById(int resource) {
        return root.findViewById(resource);
    }

    public abstract String getTitle();

    public void addFragment(WeaveFragment fragment) {
        getWeaveActivity().addFragment(fragment);
        // onResume is called by hand right after the hand-off, so the new fragment's title is
        // applied at once.
        fragment.onResume();
    }

    protected void switchFragment(App app) {
        // Apps that supply no fragment are ignored.
        if (app.getWeaveFragment() != null) {
            getWeaveActivity().switchFragment(app.getWeaveFragment());
        }
    }

    public void setMenuAction(String text, View.OnClickListener listener) {
        getWeaveActivity().setMenuAction(text, listener);
    }

    public void setMenuAction(int resource, View.OnClickListener listener) {
        getWeaveActivity().setMenuAction(getString(resource), listener);
    }

    /**
     * Each call adds one to this event's count. The prompt shows only when the user has not yet
     * rated, the login count is at least 3, this event's count is at least 10 and the feature flag
     * is on. For example, the tenth call with three logins shows it, and the rated flag is set
     * first so the prompt never appears again.
     */
    protected void checkRateDialog(AppRateCountEnum ratecountEnum) {
        Prefs.setStoreCount(ratecountEnum, Prefs.getStoreRatingCount(ratecountEnum) + 1);

        if((!Prefs.didCustomerRate() && Prefs.getStoreRatingCount(AppRateCountEnum.LOGIN) >= 3) && Prefs.getStoreRatingCount(ratecountEnum) >= 10 && CredentialPrefs.featureFlags.appStoreReviewsAndroid) {
            Prefs.setDidCustomerRated(true);
            new AppRatingDialog(getContext()).show();
        }
    }

    /**
     * After the user has rated, counters are left alone, since the prompt can no longer appear.
     */
    protected void resetCounter(AppRateCountEnum ratecountEnum) {
        if(!Prefs.didCustomerRate()) {
            Prefs.setStoreCount(ratecountEnum, 0);
        }
    }

    // Optional callback when the fragment's enter animation has finished
    public void onAnimationFinished() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        root = null;
        container = null;
        inflater = null;

        if (null != compositeDisposable) {
            compositeDisposable.clear();
        }

        ButterKnife.reset(this);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // With an enter animation, onAnimationFinished fires when that animation ends; with none
        // (nextAnim 0) it fires at once, so subclasses get the callback either way. Exit
        // transitions use the default.
        if (enter) {
            if (nextAnim > 0) {
                Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        onAnimationFinished();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                return animation;
            }
            else {
                onAnimationFinished();
            }
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    public void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected boolean isLoadingDialogShowing() {
        // Unlike show and dismiss, this has no null check, so it must only run after onCreate.
        return loadingDialog.isShowing();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(getTitle() != null && getTitle().length() > 0) {
            getActivity().setTitle(getTitle());
        }
    }

    /**
     * Subclasses return true to report the back press as consumed.
     */
    public boolean onBackPressed() {
        return false;
    }
}
