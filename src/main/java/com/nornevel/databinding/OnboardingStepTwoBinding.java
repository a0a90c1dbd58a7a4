/*
 * Binds the onboarding_step_two layout to its two CircleLayout children, btCurrentCustomer and
 * btNewCustomer, with a LinearLayout root. The inflate overloads build the view tree and pass its
 * root to bind, which looks up both children before creating the binding. If either child is
 * absent, no binding is created and a NullPointerException names it.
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
import com.nornevel.apps.dashboard.widgets.CircleLayout;

public final class OnboardingStepTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleLayout btCurrentCustomer;

    @NonNull
    public final CircleLayout btNewCustomer;

    private OnboardingStepTwoBinding(@NonNull LinearLayout rootView,
            @NonNull CircleLayout btCurrentCustomer, @NonNull CircleLayout btNewCustomer) {
        this.rootView = rootView;
        this.btCurrentCustomer = btCurrentCustomer;
        this.btNewCustomer = btNewCustomer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingStepTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root but attaching is deferred. This keeps the
        // return value of inflate as the layout root that bind needs.
        View root = inflater.inflate(R.layout.onboarding_step_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingStepTwoBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing
        String id;
        // btCurrentCustomer is checked first. If both children are missing, only btCurrentCustomer
        // appears in the message.
        missingId: {
            id = "btCurrentCustomer";
            CircleLayout btCurrentCustomer = rootView.findViewById(R.id.btCurrentCustomer);
            if (btCurrentCustomer == null) {
                break missingId;
            }

            id = "btNewCustomer";
            CircleLayout btNewCustomer = rootView.findViewById(R.id.btNewCustomer);
            if (btNewCustomer == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; a different root type throws
            // ClassCastException after both lookups succeed.
            return new OnboardingStepTwoBinding((LinearLayout) rootView, btCurrentCustomer,
                    btNewCustomer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
