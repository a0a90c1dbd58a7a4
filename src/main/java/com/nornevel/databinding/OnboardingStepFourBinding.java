/*
 * Gives typed access to the views of the onboarding_step_four layout through the final fields
 * btnSubmit, etPhone and pmsSpinner, so callers skip repeated lookups. Both inflate overloads
 * create the layout and pass the new root to bind. bind looks up each child and builds the object
 * only when all three are present; otherwise it throws. The instance keeps only these references,
 * so it is tied to the one inflated view tree it was bound to.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.Button;
import com.nornevel.common.view.ValidationField;

public final class OnboardingStepFourBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final ValidationField etPhone;

    @NonNull
    public final Spinner pmsSpinner;

    private OnboardingStepFourBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
            @NonNull ValidationField etPhone, @NonNull Spinner pmsSpinner) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etPhone = etPhone;
        this.pmsSpinner = pmsSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingStepFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingStepFourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching stays false so the call returns the layout root rather than the parent, and
        // the branch below attaches it by hand.
        View root = inflater.inflate(R.layout.onboarding_step_four, parent, false);
        // A true flag needs a non-null parent; when parent is null this addView call throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingStepFourBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing
        String id;
        // Lookups run in the order btnSubmit, etPhone, pmsSpinner and stop at the first absent
        // view. If only pmsSpinner is missing, the message ends in pmsSpinner.
        missingId: {
            id = "btnSubmit";
            Button btnSubmit = rootView.findViewById(R.id.btnSubmit);
            if (btnSubmit == null) {
                break missingId;
            }

            id = "etPhone";
            ValidationField etPhone = rootView.findViewById(R.id.etPhone);
            if (etPhone == null) {
                break missingId;
            }

            id = "pmsSpinner";
            Spinner pmsSpinner = rootView.findViewById(R.id.pmsSpinner);
            if (pmsSpinner == null) {
                break missingId;
            }

            // The cast expects the layout root to be a LinearLayout. Any other root type throws
            // ClassCastException here, even after all three children were found.
            return new OnboardingStepFourBinding((LinearLayout) rootView, btnSubmit, etPhone,
                    pmsSpinner);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
