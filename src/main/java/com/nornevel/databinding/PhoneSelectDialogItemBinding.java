/*
 * Binds the phone_select_dialog_item layout, whose root is a TextView, and exposes one child
 * reference, btnPhone3. inflate creates the view and passes it to bind. bind performs a single
 * lookup and throws at once if it fails, so it needs no label block or name variable.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class PhoneSelectDialogItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView btnPhone3;

    private PhoneSelectDialogItemBinding(@NonNull TextView rootView, @NonNull TextView btnPhone3) {
        this.rootView = rootView;
        this.btnPhone3 = btnPhone3;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneSelectDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneSelectDialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred so this call returns the item's own root view. With attachToParent
        // true, the parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.phone_select_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneSelectDialogItemBinding bind(@NonNull View rootView) {
        // findViewById on rootView also checks rootView itself, so btnPhone3 may be the root when
        // the root carries that id.
        TextView btnPhone3 = rootView.findViewById(R.id.btnPhone3);
        if (btnPhone3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("btnPhone3"));
        }

        // The root is cast to TextView, so a layout with a different root type throws
        // ClassCastException even after btnPhone3 was found.
        return new PhoneSelectDialogItemBinding((TextView) rootView, btnPhone3);
    }
}
