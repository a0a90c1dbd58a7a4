/*
 * Binds the review-invite layout's autoComplete, btnSend and enterAPhoneLabel views under a
 * LinearLayout root. Both inflation and an existing root lead to bind, which resolves the three
 * views by ID in order. bind constructs the instance only when all three exist, so getRoot and
 * every field are non-null afterwards.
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
import com.nornevel.common.view.autoCompletePersonView.AutoCompletePersonView;

public final class FragmentReviewInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompletePersonView autoComplete;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView enterAPhoneLabel;

  private FragmentReviewInviteBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompletePersonView autoComplete, @NonNull TextView btnSend,
      @NonNull TextView enterAPhoneLabel) {
    this.rootView = rootView;
    this.autoComplete = autoComplete;
    this.btnSend = btnSend;
    this.enterAPhoneLabel = enterAPhoneLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is left for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root with layout params suited
    // to parent. Attachment is done separately and needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_review_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewInviteBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "autoComplete";
      AutoCompletePersonView autoComplete = rootView.findViewById(R.id.autoComplete);
      if (autoComplete == null) {
        break missingId;
      }

      missingId = "btnSend";
      TextView btnSend = rootView.findViewById(R.id.btnSend);
      if (btnSend == null) {
        break missingId;
      }

      missingId = "enterAPhoneLabel";
      // Looked up as R.id.enter_a_phone_label, yet a failure reports the field name
      // enterAPhoneLabel.
      TextView enterAPhoneLabel = rootView.findViewById(R.id.enter_a_phone_label);
      if (enterAPhoneLabel == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast needs the root to be a
      // LinearLayout, otherwise ClassCastException.
      return new FragmentReviewInviteBinding((LinearLayout) rootView, autoComplete, btnSend,
          enterAPhoneLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
