/*
 * Binds the person_contact_buttons_view layout, a LinearLayout holding the text views tvEmail,
 * tvPhone, tvProfile and tvText. Both inflate overloads create the tree and route its root through
 * bind. bind finds each text view by id and creates the binding only when all four exist. The
 * fields are public and final, so callers read them directly after binding.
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

public final class PersonContactButtonsViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvProfile;

    @NonNull
    public final TextView tvText;

    private PersonContactButtonsViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvEmail, @NonNull TextView tvPhone, @NonNull TextView tvProfile,
            @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvEmail = tvEmail;
        this.tvPhone = tvPhone;
        this.tvProfile = tvProfile;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonContactButtonsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonContactButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root proper layout params
        // while keeping it as the returned view. The optional addView then attaches it, and
        // requires a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.person_contact_buttons_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonContactButtonsViewBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing
        String id;
        // The order is tvEmail, tvPhone, tvProfile, tvText. With tvEmail and tvText both absent,
        // only tvEmail is reported, because the block exits at the first null.
        missingId: {
            id = "tvEmail";
            TextView tvEmail = rootView.findViewById(R.id.tvEmail);
            if (tvEmail == null) {
                break missingId;
            }

            id = "tvPhone";
            TextView tvPhone = rootView.findViewById(R.id.tvPhone);
            if (tvPhone == null) {
                break missingId;
            }

            id = "tvProfile";
            TextView tvProfile = rootView.findViewById(R.id.tvProfile);
            if (tvProfile == null) {
                break missingId;
            }

            id = "tvText";
            TextView tvText = rootView.findViewById(R.id.tvText);
            if (tvText == null) {
                break missingId;
            }

            // Only a LinearLayout root passes this cast; any other root type raises
            // ClassCastException after the four lookups succeed.
            return new PersonContactButtonsViewBinding((LinearLayout) rootView, tvEmail, tvPhone,
                    tvProfile, tvText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
