/*
 * Binds the dialog_onboarding_phone_ocr layout, whose root is a LinearLayout, to a next button and
 * a list view. inflate builds the tree and passes the root to bind. bind finds both views by ID
 * and throws a NullPointerException naming the first one missing, so a returned binding always
 * holds both.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class DialogOnboardingPhoneOcrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  /**
   * A platform ListView; its adapter and items are set by whoever uses this binding.
   */
  @NonNull
  public final ListView lvPhoneNumbers;

  private DialogOnboardingPhoneOcrBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNext, @NonNull ListView lvPhoneNumbers) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.lvPhoneNumbers = lvPhoneNumbers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnboardingPhoneOcrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnboardingPhoneOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is not attached during inflation, so bind receives the layout root rather
    // than the parent. A null parent is acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_onboarding_phone_ocr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnboardingPhoneOcrBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so a failed lookup can report it.
    String missingId;
    missingId: {
      // btnNext is checked first, so if both views are absent the message names btnNext. Only when
      // btnNext is present can lvPhoneNumbers be reported.
      missingId = "btnNext";
      TextView btnNext = rootView.findViewById(R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      missingId = "lvPhoneNumbers";
      ListView lvPhoneNumbers = rootView.findViewById(R.id.lvPhoneNumbers);
      if (lvPhoneNumbers == null) {
        break missingId;
      }

      // The root cast runs after both lookups succeed and throws ClassCastException for a
      // non-LinearLayout root.
      return new DialogOnboardingPhoneOcrBinding((LinearLayout) rootView, btnNext, lvPhoneNumbers);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
