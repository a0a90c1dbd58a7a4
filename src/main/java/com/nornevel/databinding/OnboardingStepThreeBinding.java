/*
 * Binds the onboarding_step_three layout, whose root is a ValidationViewGroup, to the fields
 * btnNext, etEmail, etName and etPassword. The inflate overloads create the view tree and hand its
 * root to bind, which resolves the four children by id. The root is exposed through getRoot with
 * its ValidationViewGroup type rather than a plain View, so callers can use that type without
 * casting. A binding exists only when every child was found; otherwise bind throws naming the
 * first absent one.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.Button;
import com.nornevel.common.view.ValidationField;
import com.nornevel.common.view.ValidationViewGroup;

public final class OnboardingStepThreeBinding implements ViewBinding {
    @NonNull
    private final ValidationViewGroup rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final ValidationField etEmail;

    @NonNull
    public final ValidationField etName;

    @NonNull
    public final ValidationField etPassword;

    private OnboardingStepThreeBinding(@NonNull ValidationViewGroup rootView,
            @NonNull Button btnNext, @NonNull ValidationField etEmail,
            @NonNull ValidationField etName, @NonNull ValidationField etPassword) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etEmail = etEmail;
        this.etName = etName;
        this.etPassword = etPassword;
    }

    @Override
    @NonNull
    public ValidationViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingStepThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingStepThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root take layout params from the
        // parent while the returned view is still the layout root.
        View root = inflater.inflate(R.layout.onboarding_step_three, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingStepThreeBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing
        String id;
        // The four lookups run in field order, and id is set before each one so a break reports
        // exactly the view that failed. For example, if btnNext and etEmail resolve but etName
        // does not, the message reads "Missing required view with ID: etName" and etPassword is
        // never looked up.
        missingId: {
            id = "btnNext";
            Button btnNext = rootView.findViewById(R.id.btnNext);
            if (btnNext == null) {
                break missingId;
            }

            id = "etEmail";
            ValidationField etEmail = rootView.findViewById(R.id.etEmail);
            if (etEmail == null) {
                break missingId;
            }

            id = "etName";
            ValidationField etName = rootView.findViewById(R.id.etName);
            if (etName == null) {
                break missingId;
            }

            id = "etPassword";
            ValidationField etPassword = rootView.findViewById(R.id.etPassword);
            if (etPassword == null) {
                break missingId;
            }

            // The root is cast to ValidationViewGroup, so a layout whose root is another type
            // fails here with ClassCastException rather than with the missing-view message.
            return new OnboardingStepThreeBinding((ValidationViewGroup) rootView, btnNext, etEmail,
                    etName, etPassword);
        }
        // Only reached through a break, so id always holds the name of a view whose lookup
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
