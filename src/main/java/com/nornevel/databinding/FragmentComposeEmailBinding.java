/*
 * Gives typed access to the views of the compose email layout, whose root is a ScrollView. Callers
 * inflate through one of the inflate overloads or call bind on an existing tree; both paths end in
 * bind, which looks up twelve children by id and constructs the binding only if every one is
 * found. Three of the fields are EmailAutoCompleteView and two are the project's EditText, so the
 * layout must use those types at those ids.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.apps.email.EmailAutoCompleteView;
import com.nornevel.common.view.EditText;

public final class FragmentComposeEmailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bccContainer;

  @NonNull
  public final LinearLayout ccContainer;

  @NonNull
  public final EmailAutoCompleteView etBcc;

  @NonNull
  public final EmailAutoCompleteView etCc;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final EmailAutoCompleteView etRecipients;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final LinearLayout extraContainer;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout subjectContainer;

  @NonNull
  public final ScrollView svComposeEmail;

  @NonNull
  public final LinearLayout toContainer;

  /**
   * Thirteen arguments are matched by position; keep the order in step with the call at the end of
   * bind, since adjacent parameters of the same type, such as bccContainer and ccContainer or
   * etBcc and etCc, would swap without a compile error.
   */
  private FragmentComposeEmailBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bccContainer, @NonNull LinearLayout ccContainer,
      @NonNull EmailAutoCompleteView etBcc, @NonNull EmailAutoCompleteView etCc,
      @NonNull EditText etMessage, @NonNull EmailAutoCompleteView etRecipients,
      @NonNull EditText etSubject, @NonNull LinearLayout extraContainer,
      @NonNull ImageView ivExpand, @NonNull LinearLayout subjectContainer,
      @NonNull ScrollView svComposeEmail, @NonNull LinearLayout toContainer) {
    this.rootView = rootView;
    this.bccContainer = bccContainer;
    this.ccContainer = ccContainer;
    this.etBcc = etBcc;
    this.etCc = etCc;
    this.etMessage = etMessage;
    this.etRecipients = etRecipients;
    this.etSubject = etSubject;
    this.extraContainer = extraContainer;
    this.ivExpand = ivExpand;
    this.subjectContainer = subjectContainer;
    this.svComposeEmail = svComposeEmail;
    this.toContainer = toContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComposeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComposeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees the ScrollView root; the optional addView below
    // places it in parent with the layout parameters built during inflation.
    View root = inflater.inflate(R.layout.fragment_compose_email, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComposeEmailBinding bind(@NonNull View rootView) {
    // Looks up each view in order; the first missing one is reported by its field name.
    int id;
    String name;
    // Twelve guarded lookups follow; any break skips the constructor call and reaches the throw
    // with the last assigned name.
    missingId: {
      id = R.id.bccContainer;
      name = "bccContainer";
      LinearLayout bccContainer = rootView.findViewById(id);
      if (bccContainer == null) {
        break missingId;
      }

      id = R.id.ccContainer;
      name = "ccContainer";
      LinearLayout ccContainer = rootView.findViewById(id);
      if (ccContainer == null) {
        break missingId;
      }

      id = R.id.etBcc;
      name = "etBcc";
      EmailAutoCompleteView etBcc = rootView.findViewById(id);
      if (etBcc == null) {
        break missingId;
      }

      id = R.id.etCc;
      name = "etCc";
      EmailAutoCompleteView etCc = rootView.findViewById(id);
      if (etCc == null) {
        break missingId;
      }

      id = R.id.etMessage;
      name = "etMessage";
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etRecipients;
      name = "etRecipients";
      EmailAutoCompleteView etRecipients = rootView.findViewById(id);
      if (etRecipients == null) {
        break missingId;
      }

      id = R.id.etSubject;
      name = "etSubject";
      EditText etSubject = rootView.findViewById(id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.extraContainer;
      name = "extraContainer";
      LinearLayout extraContainer = rootView.findViewById(id);
      if (extraContainer == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      name = "ivExpand";
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.subjectContainer;
      name = "subjectContainer";
      LinearLayout subjectContainer = rootView.findViewById(id);
      if (subjectContainer == null) {
        break missingId;
      }

      // findViewById also matches rootView itself, so if the root view carries this id,
      // svComposeEmail and the root are the same object.
      id = R.id.svComposeEmail;
      name = "svComposeEmail";
      ScrollView svComposeEmail = rootView.findViewById(id);
      if (svComposeEmail == null) {
        break missingId;
      }

      id = R.id.toContainer;
      name = "toContainer";
      LinearLayout toContainer = rootView.findViewById(id);
      if (toContainer == null) {
        break missingId;
      }

      // Runs only after all twelve lookups returned non-null views, which is what makes the
      // @NonNull annotations on the fields hold.
      return new FragmentComposeEmailBinding((ScrollView) rootView, bccContainer, ccContainer,
          etBcc, etCc, etMessage, etRecipients, etSubject, extraContainer, ivExpand,
          subjectContainer, svComposeEmail, toContainer);
    }
    // With ivExpand and toContainer both missing, the check for ivExpand comes first and the
    // message ends with ivExpand.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
