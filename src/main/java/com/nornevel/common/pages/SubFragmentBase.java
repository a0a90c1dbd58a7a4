/*
 * Base for child fragments shown inside a parent fragment, giving typed access to the hosting
 * WeaveActivity and a listener through which a child can ask to add another sub-fragment. It also
 * handles transitions: an exiting child is held visible while its parent is removed, and
 * subclasses learn through onAnimationFinished when the enter animation has ended. The listener is
 * dropped in onDestroyView, and each subclass must set up its navigation bar in
 * updateNavigationState.
 */
package com.nornevel.common.pages;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import com.nornevel.R;
import com.nornevel.main.WeaveActivity;

public abstract class SubFragmentBase extends Fragment {

    protected SubFragmentListener mListener;

    public interface SubFragmentListener {
        void onAddFragment(SubFragmentBase subFragment);
    }

    protected WeaveActivity getWeaveActivity() {
        return (WeaveActivity) getActivity();
    }

    public void setListener(SubFragmentListener listener){
        this.mListener = listener;
    }

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, final int nextAnim) {
        // Keep this fragment visible while its parent is being removed
        if (!enter && getParentFragment() != null && getParentFragment().isRemoving()) {
            // Alpha from 1 to 1 changes nothing on screen but lasts the transition duration, so
            // the child stays drawn until the parent's exit animation ends.
            Animation doNothing = new AlphaAnimation(1f, 1f);
            doNothing.setDuration(getResources().getInteger(R.integer.fragment_transition_duration));
            return doNothing;
        }

        if (enter) {
            // A nextAnim of 0 means no enter animation resource, so the finished callback runs at
            // once instead of waiting on an animation end.
            if (nextAnim > 0) {
                Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
                anim.setAnimationListener(new Animation.AnimationListener() {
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
                return anim;
            } else {
                onAnimationFinished();
            }
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    public void onAnimationFinished() {

    }

    @Override
    public void onDestroyView() {
        // Cleared here so the host is no longer referenced once the view is gone; callers must
        // check it for null afterwards.
        mListener = null;
        super.onDestroyView();
    }

    public abstract void updateNavigationState();
}
