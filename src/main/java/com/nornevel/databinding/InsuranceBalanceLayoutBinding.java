/*
 * Binds the tree inflated from R.layout.insurance_balance_layout to public final fields: a
 * LinearLayout root with seven of the project's TextView children and one nested LinearLayout. The
 * inflate overloads produce the tree and hand it to bind, which creates no views, so it can also
 * wrap a tree inflated elsewhere. bind looks each child up in a fixed order and builds the holder
 * only once all eight are found; otherwise it throws, naming the first one missing.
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
import com.nornevel.common.view.TextView;

/**
 * A view holder containing the layouts ui elements.
 */
@SuppressWarnings("unused")
public final class InsuranceBalanceLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; set only by the constructor, which only bind calls.
     */
    private final LinearLayout rootView;

    public final TextView balanceCurrent;

    public final TextView balanceNinty;

    public final TextView balanceSixty;

    public final TextView balanceThirty;

    public final LinearLayout llClinic;

    public final TextView tvBalance;

    public final TextView tvInsuranceName;

    public final TextView tvInsuranceRemaingBenefits;

    private InsuranceBalanceLayoutBinding(
            @NonNull LinearLayout rootView, @NonNull TextView balanceCurrent,
            @NonNull TextView balanceNinty, @NonNull TextView balanceSixty,
            @NonNull TextView balanceThirty, @NonNull LinearLayout llClinic,
            @NonNull TextView tvBalance, @NonNull TextView tvInsuranceName,
            @NonNull TextView tvInsuranceRemaingBenefits) {
        this.rootView = rootView;
        this.balanceCurrent = balanceCurrent;
        this.balanceNinty = balanceNinty;
        this.balanceSixty = balanceSixty;
        this.balanceThirty = balanceThirty;
        this.llClinic = llClinic;
        this.tvBalance = tvBalance;
        this.tvInsuranceName = tvInsuranceName;
        this.tvInsuranceRemaingBenefits = tvInsuranceRemaingBenefits;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InsuranceBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the new tree stays unattached and is sized without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InsuranceBalanceLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached even when attaching is requested, then adds the root itself below;
        // parent must be non-null when attachToParent is true or addView throws a
        // NullPointerException.
        final View root = inflater.inflate(R.layout.insurance_balance_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InsuranceBalanceLayoutBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Lookups run in field order and the first null breaks out of this block, so if both
        // balance_current and tvBalance are absent the message names only balanceCurrent.
        missingId:
        {
            id = R.id.balance_current;
            // This TextView is com.nornevel.common.view.TextView; a view of another class at this
            // ID fails with ClassCastException at the assignment, not with the missing-view error.
            TextView balanceCurrent = rootView.findViewById(id);
            if (balanceCurrent == null) {
                missingId = "balanceCurrent";
                break missingId;
            }
            id = R.id.balance_ninty;
            TextView balanceNinty = rootView.findViewById(id);
            if (balanceNinty == null) {
                missingId = "balanceNinty";
                break missingId;
            }
            id = R.id.balance_sixty;
            TextView balanceSixty = rootView.findViewById(id);
            if (balanceSixty == null) {
                missingId = "balanceSixty";
                break missingId;
            }
            id = R.id.balance_thirty;
            TextView balanceThirty = rootView.findViewById(id);
            if (balanceThirty == null) {
                missingId = "balanceThirty";
                break missingId;
            }
            // The only child here that is not a TextView; the view at this ID must be a
            // LinearLayout.
            id = R.id.llClinic;
            LinearLayout llClinic = rootView.findViewById(id);
            if (llClinic == null) {
                missingId = "llClinic";
                break missingId;
            }
            id = R.id.tvBalance;
            TextView tvBalance = rootView.findViewById(id);
            if (tvBalance == null) {
                missingId = "tvBalance";
                break missingId;
            }
            id = R.id.tvInsuranceName;
            TextView tvInsuranceName = rootView.findViewById(id);
            if (tvInsuranceName == null) {
                missingId = "tvInsuranceName";
                break missingId;
            }
            id = R.id.tvInsuranceRemaingBenefits;
            TextView tvInsuranceRemaingBenefits = rootView.findViewById(id);
            if (tvInsuranceRemaingBenefits == null) {
                missingId = "tvInsuranceRemaingBenefits";
                break missingId;
            }

            // The cast requires the root view passed in to be a LinearLayout.
            return new InsuranceBalanceLayoutBinding((LinearLayout) rootView, balanceCurrent,
                    balanceNinty, balanceSixty, balanceThirty, llClinic, tvBalance, tvInsuranceName,
                    tvInsuranceRemaingBenefits);
        }
        // The message carries the field name, e.g. "Missing required view with ID: balanceNinty"
        // when R.id.balance_ninty is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
