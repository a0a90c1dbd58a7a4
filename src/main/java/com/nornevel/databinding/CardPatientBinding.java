/*
 * Wraps the card_patient layout's FrameLayout root with no child fields, so bind only checks and
 * casts the root.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class CardPatientBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private CardPatientBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardPatientBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the root is added with addView after
     * inflating.
     */
    @NonNull
    public static CardPatientBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_patient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There is no child lookup here. The explicit null check gives an exception naming rootView
     * when a null is passed despite the annotation, and a root that is not a FrameLayout fails the
     * cast with ClassCastException.
     */
    @NonNull
    public static CardPatientBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CardPatientBinding((FrameLayout) rootView);
    }
}
