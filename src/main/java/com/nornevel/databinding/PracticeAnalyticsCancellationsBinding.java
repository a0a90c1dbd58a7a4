/*
 * Binds the practice_analytics_cancellations layout, exposing only its LinearLayout root and no
 * child views. inflate creates the tree and passes its root to bind, which checks the root for
 * null and casts it. getRoot then returns that same view.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class PracticeAnalyticsCancellationsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private PracticeAnalyticsCancellationsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PracticeAnalyticsCancellationsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PracticeAnalyticsCancellationsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; the root is returned unattached and added by
        // hand when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.practice_analytics_cancellations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PracticeAnalyticsCancellationsBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so this check turns a null argument
        // into a NullPointerException with the message "rootView". Without it, the cast below
        // would pass null through and getRoot would return null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // With no children to look up, the cast is the only check on the root's type; a
        // non-LinearLayout root throws ClassCastException.
        return new PracticeAnalyticsCancellationsBinding((LinearLayout) rootView);
    }
}
