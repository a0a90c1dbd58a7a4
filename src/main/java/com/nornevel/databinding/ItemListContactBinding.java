/*
 * Binds the tree from R.layout.item_list_contact: a RelativeLayout root with a RoundedImageView
 * from the roundedimageview library, an ImageView, a plain separator View and a TextView. The
 * inflate overloads hand their tree to bind, which resolves the four children in field order and
 * creates the holder only when all are found.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevel.R;
import com.nornevel.common.view.TextView;

/**
 * A view holder containing the layouts ui elements.
 */
@SuppressWarnings("unused")
public final class ItemListContactBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RoundedImageView contactProfileImage;

    public final ImageView ivRightIcon;

    public final View separatorContact;

    public final TextView tvName;

    private ItemListContactBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RoundedImageView contactProfileImage,
            @NonNull ImageView ivRightIcon,
            @NonNull View separatorContact,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.contactProfileImage = contactProfileImage;
        this.ivRightIcon = ivRightIcon;
        this.separatorContact = separatorContact;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, leaving the row detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListContactBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false for attach makes inflate return the row itself; it is added to parent
        // below only when asked, and that step then needs parent to be non-null.
        final View root = inflater.inflate(R.layout.item_list_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListContactBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId:
        {
            // The XML ID contact_profile_image and the reported name contactProfileImage differ;
            // the error text uses the field name.
            id = R.id.contact_profile_image;
            RoundedImageView contactProfileImage = rootView.findViewById(id);
            if (contactProfileImage == null) {
                missingId = "contactProfileImage";
                break missingId;
            }
            id = R.id.ivRightIcon;
            ImageView ivRightIcon = rootView.findViewById(id);
            if (ivRightIcon == null) {
                missingId = "ivRightIcon";
                break missingId;
            }
            id = R.id.separator_contact;
            // Declared as a plain View, so the separator may be any widget class.
            View separatorContact = rootView.findViewById(id);
            if (separatorContact == null) {
                missingId = "separatorContact";
                break missingId;
            }
            id = R.id.tv_name;
            // Looked up by R.id.tv_name; a missing view is reported as tvName.
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                missingId = "tvName";
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new ItemListContactBinding((RelativeLayout) rootView, contactProfileImage,
                    ivRightIcon, separatorContact, tvName);
        }
        // Only the first missing view is named, since the block exits at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
