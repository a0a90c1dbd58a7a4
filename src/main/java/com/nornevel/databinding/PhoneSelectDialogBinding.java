/*
 * Binds the phone_select_dialog layout, a FrameLayout root holding a plain background View, a
 * btnCancel text view and two LinearLayouts, content and llNumberContainer. The inflate overloads
 * create the tree and pass the root to bind, which finds the four children by id. If any child is
 * absent, bind throws instead of returning a partly filled binding. The binding keeps only the
 * view references.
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

public final class PhoneSelectDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as a plain View because bind assigns whatever view carries this id without casting it
     * to a narrower type.
     */
    @NonNull
    public final View background;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout llNumberContainer;

    private PhoneSelectDialogBinding(@NonNull FrameLayout rootView, @NonNull View background,
            @NonNull TextView btnCancel, @NonNull LinearLayout content,
            @NonNull LinearLayout llNumberContainer) {
        this.rootView = rootView;
        this.background = background;
        this.btnCancel = btnCancel;
        this.content = content;
        this.llNumberContainer = llNumberContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; the inflated root is returned unattached and
        // added below when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.phone_select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneSelectDialogBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing
        String id;
        // Lookups go background, btnCancel, content, llNumberContainer, and the first null ends
        // the block. For example, a missing content view yields "Missing required view with ID:
        // content" even if llNumberContainer is also absent.
        missingId: {
            id = "background";
            View background = rootView.findViewById(R.id.background);
            if (background == null) {
                break missingId;
            }

            id = "btnCancel";
            TextView btnCancel = rootView.findViewById(R.id.btnCancel);
            if (btnCancel == null) {
                break missingId;
            }

            id = "content";
            LinearLayout content = rootView.findViewById(R.id.content);
            if (content == null) {
                break missingId;
            }

            id = "llNumberContainer";
            LinearLayout llNumberContainer = rootView.findViewById(R.id.llNumberContainer);
            if (llNumberContainer == null) {
                break missingId;
            }

            // The root must be a FrameLayout; another root type throws ClassCastException here
            // rather than producing the missing-view message.
            return new PhoneSelectDialogBinding((FrameLayout) rootView, background, btnCancel,
                    content, llNumberContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
