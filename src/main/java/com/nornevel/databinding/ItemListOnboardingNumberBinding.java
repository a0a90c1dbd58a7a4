/*
 * Binds the tree from R.layout.item_list_onboarding_number: a LinearLayout root with a
 * RelativeLayout, two of the project's TextViews, a ValidationViewGroup, a Spinner and a
 * ValidationField. Both inflate overloads end in bind, which looks up all six children in field
 * order and only then calls the private constructor. The first child not found stops the lookup
 * and is named in a NullPointerException.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;
import com.nornevel.common.view.ValidationField;
import com.nornevel.common.view.ValidationViewGroup;

/**
 * A view holder containing the layouts ui elements.
 */
@SuppressWarnings("unused")
public final class ItemListOnboardingNumberBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a LinearLayout, matching the cast in bind.
     */
    private final LinearLayout rootView;

    public final RelativeLayout addNewButton;

    public final TextView newNumberButton;

    public final ValidationViewGroup phoneInputRow;

    public final TextView removeNumberButton;

    public final Spinner spnrPhoneType;

    public final ValidationField vfPhone;

    private ItemListOnboardingNumberBinding(
            @NonNull LinearLayout rootView, @NonNull RelativeLayout addNewButton,
            @NonNull TextView newNumberButton, @NonNull ValidationViewGroup phoneInputRow,
            @NonNull TextView removeNumberButton, @NonNull Spinner spnrPhoneType,
            @NonNull ValidationField vfPhone) {
        this.rootView = rootView;
        this.addNewButton = addNewButton;
        this.newNumberButton = newNumberButton;
        this.phoneInputRow = phoneInputRow;
        this.removeNumberButton = removeNumberButton;
        this.spnrPhoneType = spnrPhoneType;
        this.vfPhone = vfPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListOnboardingNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes null and false, so the result is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListOnboardingNumberBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false keeps the returned view the item root; the conditional
        // addView then attaches it and fails with a NullPointerException on a null parent.
        final View root = inflater.inflate(R.layout.item_list_onboarding_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListOnboardingNumberBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // bind only finds views and creates none, so it can wrap a tree obtained some other way.
        missingId:
        {
            id = R.id.addNewButton;
            RelativeLayout addNewButton = rootView.findViewById(id);
            if (addNewButton == null) {
                missingId = "addNewButton";
                break missingId;
            }
            id = R.id.newNumberButton;
            TextView newNumberButton = rootView.findViewById(id);
            if (newNumberButton == null) {
                missingId = "newNumberButton";
                break missingId;
            }
            id = R.id.phoneInputRow;
            ValidationViewGroup phoneInputRow = rootView.findViewById(id);
            if (phoneInputRow == null) {
                missingId = "phoneInputRow";
                break missingId;
            }
            id = R.id.removeNumberButton;
            TextView removeNumberButton = rootView.findViewById(id);
            if (removeNumberButton == null) {
                missingId = "removeNumberButton";
                break missingId;
            }
            id = R.id.spnrPhoneType;
            // Uses android.widget.Spinner; a different class at this ID throws ClassCastException
            // at the assignment.
            Spinner spnrPhoneType = rootView.findViewById(id);
            if (spnrPhoneType == null) {
                missingId = "spnrPhoneType";
                break missingId;
            }
            id = R.id.vfPhone;
            // The last lookup: the holder is built only if this one and all five earlier ones
            // succeed.
            ValidationField vfPhone = rootView.findViewById(id);
            if (vfPhone == null) {
                missingId = "vfPhone";
                break missingId;
            }

            // Requires a LinearLayout root, else ClassCastException.
            return new ItemListOnboardingNumberBinding((LinearLayout) rootView, addNewButton,
                    newNumberButton, phoneInputRow, removeNumberButton, spnrPhoneType, vfPhone);
        }
        // A tree lacking R.id.spnrPhoneType but having the four views before it reports "Missing
        // required view with ID: spnrPhoneType".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
