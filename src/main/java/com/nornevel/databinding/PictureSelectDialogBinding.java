/*
 * Binds the picture_select_dialog layout, a FrameLayout root with a plain background View, three
 * text views btnCamera, btnCancel and btnGallery, and a content LinearLayout. Each inflate
 * overload builds the tree and hands its root to bind. bind resolves the five children in a fixed
 * order. The binding is created only when all five are found; otherwise a NullPointerException
 * names the first absent view.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class PictureSelectDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final TextView btnCamera;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnGallery;

    @NonNull
    public final LinearLayout content;

    private PictureSelectDialogBinding(@NonNull FrameLayout rootView, @NonNull View background,
            @NonNull TextView btnCamera, @NonNull TextView btnCancel,
            @NonNull TextView btnGallery, @NonNull LinearLayout content) {
        this.rootView = rootView;
        this.background = background;
        this.btnCamera = btnCamera;
        this.btnCancel = btnCancel;
        this.btnGallery = btnGallery;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PictureSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PictureSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses the parent only to derive layout params; the root comes back
        // unattached so it can be passed to bind. A true attachToParent then requires a non-null
        // parent for the addView call.
        View root = inflater.inflate(R.layout.picture_select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PictureSelectDialogBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing
        String id;
        // Children are looked up in the order background, btnCamera, btnCancel, btnGallery,
        // content. If btnCamera and btnGallery both fail, only btnCamera is reported, because the
        // first null breaks out before the rest are searched.
        missingId: {
            id = "background";
            View background = rootView.findViewById(R.id.background);
            if (background == null) {
                break missingId;
            }

            id = "btnCamera";
            TextView btnCamera = rootView.findViewById(R.id.btnCamera);
            if (btnCamera == null) {
                break missingId;
            }

            id = "btnCancel";
            TextView btnCancel = rootView.findViewById(R.id.btnCancel);
            if (btnCancel == null) {
                break missingId;
            }

            id = "btnGallery";
            TextView btnGallery = rootView.findViewById(R.id.btnGallery);
            if (btnGallery == null) {
                break missingId;
            }

            id = "content";
            LinearLayout content = rootView.findViewById(R.id.content);
            if (content == null) {
                break missingId;
            }

            // A FrameLayout root is required by this cast; any other root type throws
            // ClassCastException after the five lookups succeed.
            return new PictureSelectDialogBinding((FrameLayout) rootView, background, btnCamera,
                    btnCancel, btnGallery, content);
        }
        // id holds the name set just before the failing lookup, so the message always names one of
        // the five children.
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
