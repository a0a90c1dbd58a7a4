/*
 * Binds the tree from R.layout.item_list_patient: a LinearLayout root with four ImageViews, a
 * RelativeLayout, a nested LinearLayout and two of the project's TextViews. The inflate overloads
 * create the tree and pass it to bind, which resolves the eight children in field order. The
 * holder exists only when all are found; otherwise a NullPointerException names the first missing
 * one.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

/**
 * A view holder containing the layouts ui elements.
 */
@SuppressWarnings("unused")
public final class ItemListPatientBinding implements ViewBinding {
    /**
     * Set only through bind and returned by getRoot.
     */
    private final LinearLayout rootView;

    public final ImageView ivCall;

    public final ImageView ivEmail;

    public final ImageView ivMessage;

    public final ImageView ivProfile;

    public final RelativeLayout mainContent;

    public final LinearLayout secondaryContent;

    public final TextView tvDetails;

    public final TextView tvName;

    private ItemListPatientBinding(
            @NonNull LinearLayout rootView, @NonNull ImageView ivCall, @NonNull ImageView ivEmail,
            @NonNull ImageView ivMessage, @NonNull ImageView ivProfile,
            @NonNull RelativeLayout mainContent, @NonNull LinearLayout secondaryContent,
            @NonNull TextView tvDetails, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivCall = ivCall;
        this.ivEmail = ivEmail;
        this.ivMessage = ivMessage;
        this.ivProfile = ivProfile;
        this.mainContent = mainContent;
        this.secondaryContent = secondaryContent;
        this.tvDetails = tvDetails;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListPatientBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form never attaches and supplies no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListPatientBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The tree is inflated detached, so parent only provides layout params; it is attached by
        // addView below, which needs parent non-null when attachToParent is true.
        final View root = inflater.inflate(R.layout.item_list_patient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListPatientBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // The lookups share this labeled block: a null from any of them assigns missingId and
        // jumps to the throw, so only one name is ever reported.
        missingId:
        {
            id = R.id.ivCall;
            ImageView ivCall = rootView.findViewById(id);
            if (ivCall == null) {
                missingId = "ivCall";
                break missingId;
            }
            id = R.id.ivEmail;
            ImageView ivEmail = rootView.findViewById(id);
            if (ivEmail == null) {
                missingId = "ivEmail";
                break missingId;
            }
            id = R.id.ivMessage;
            ImageView ivMessage = rootView.findViewById(id);
            if (ivMessage == null) {
                missingId = "ivMessage";
                break missingId;
            }
            // R.id.iv_profile is reported as ivProfile; like the other ImageView lookups, it fails
            // with ClassCastException rather than the missing-view error if the view is not an
            // ImageView.
            id = R.id.iv_profile;
            ImageView ivProfile = rootView.findViewById(id);
            if (ivProfile == null) {
                missingId = "ivProfile";
                break missingId;
            }
            id = R.id.mainContent;
            // mainContent must be a RelativeLayout and secondaryContent a LinearLayout for the
            // assignments to succeed.
            RelativeLayout mainContent = rootView.findViewById(id);
            if (mainContent == null) {
                missingId = "mainContent";
                break missingId;
            }
            id = R.id.secondaryContent;
            LinearLayout secondaryContent = rootView.findViewById(id);
            if (secondaryContent == null) {
                missingId = "secondaryContent";
                break missingId;
            }
            id = R.id.tv_details;
            TextView tvDetails = rootView.findViewById(id);
            if (tvDetails == null) {
                missingId = "tvDetails";
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                missingId = "tvName";
                break missingId;
            }

            // The cast requires the root itself to be a LinearLayout.
            return new ItemListPatientBinding((LinearLayout) rootView, ivCall, ivEmail, ivMessage,
                    ivProfile, mainContent, secondaryContent, tvDetails, tvName);
        }
        // A tree missing both R.id.ivCall and R.id.tv_name reports only ivCall, the first in
        // lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
