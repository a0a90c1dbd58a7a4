/*
 * Binds the card_complex layout: inflate creates the card, and bind finds six children (a
 * RoundedImageView, two ImageViews and three app TextViews) and stores them with the FrameLayout
 * root. The lookups run in field order, and the first miss aborts binding with an exception, so a
 * holder always carries all six views.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class CardComplexBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as RoundedImageView, so the layout must declare that class for ivCardContact or bind
     * fails with ClassCastException.
     */
    @NonNull
    public final RoundedImageView ivCardContact;

    @NonNull
    public final ImageView ivIconBottom;

    @NonNull
    public final ImageView ivIconTop;

    @NonNull
    public final TextView tvInfoBottom;

    @NonNull
    public final TextView tvInfoTop;

    @NonNull
    public final TextView tvName;

    private CardComplexBinding(@NonNull FrameLayout rootView,
            @NonNull RoundedImageView ivCardContact, @NonNull ImageView ivIconBottom,
            @NonNull ImageView ivIconTop, @NonNull TextView tvInfoBottom,
            @NonNull TextView tvInfoTop, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivCardContact = ivCardContact;
        this.ivIconBottom = ivIconBottom;
        this.ivIconTop = ivIconTop;
        this.tvInfoBottom = tvInfoBottom;
        this.tvInfoTop = tvInfoTop;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardComplexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only for layout params. addView attaches the card
     * afterwards when requested, and needs that parent to be non-null.
     */
    @NonNull
    public static CardComplexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_complex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups follow alphabetical field order, so ivIconBottom is checked before ivIconTop. With
     * ivIconTop and tvInfoTop both absent, the message names ivIconTop.
     */
    @NonNull
    public static CardComplexBinding bind(@NonNull View rootView) {
        // missingId names the view being looked up, for the error message.
        String missingId;
        missingId: {
            missingId = "ivCardContact";
            RoundedImageView ivCardContact = rootView.findViewById(R.id.ivCardContact);
            if (ivCardContact == null) {
                break missingId;
            }

            missingId = "ivIconBottom";
            ImageView ivIconBottom = rootView.findViewById(R.id.ivIconBottom);
            if (ivIconBottom == null) {
                break missingId;
            }

            missingId = "ivIconTop";
            ImageView ivIconTop = rootView.findViewById(R.id.ivIconTop);
            if (ivIconTop == null) {
                break missingId;
            }

            missingId = "tvInfoBottom";
            TextView tvInfoBottom = rootView.findViewById(R.id.tvInfoBottom);
            if (tvInfoBottom == null) {
                break missingId;
            }

            missingId = "tvInfoTop";
            TextView tvInfoTop = rootView.findViewById(R.id.tvInfoTop);
            if (tvInfoTop == null) {
                break missingId;
            }

            missingId = "tvName";
            TextView tvName = rootView.findViewById(R.id.tvName);
            if (tvName == null) {
                break missingId;
            }

            // Reached only with all six views found. The cast requires a FrameLayout root.
            return new CardComplexBinding((FrameLayout) rootView, ivCardContact, ivIconBottom,
                    ivIconTop, tvInfoBottom, tvInfoTop, tvName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
