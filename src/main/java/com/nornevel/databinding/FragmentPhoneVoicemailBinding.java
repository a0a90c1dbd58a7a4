/*
 * Inflates the fragment_phone_voicemail layout and binds its LinearLayout root to a RecyclerView,
 * a ProgressBar and a project TextView. inflate leads to bind, which resolves the three children
 * in order and throws a NullPointerException naming the first one missing. Otherwise, the private
 * constructor stores them in final fields.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class FragmentPhoneVoicemailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lvVoicemail;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvError;

  private FragmentPhoneVoicemailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lvVoicemail, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.lvVoicemail = lvVoicemail;
    this.pbLoading = pbLoading;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneVoicemailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneVoicemailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_voicemail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneVoicemailBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's field name.
    String id;
    missingId: {
      id = "lvVoicemail";
      // The message uses the field name, so a missing R.id.lv_voicemail is reported as
      // lvVoicemail.
      RecyclerView lvVoicemail = rootView.findViewById(R.id.lv_voicemail);
      if (lvVoicemail == null) {
        break missingId;
      }

      id = "pbLoading";
      ProgressBar pbLoading = rootView.findViewById(R.id.pb_loading);
      if (pbLoading == null) {
        break missingId;
      }

      id = "tvError";
      TextView tvError = rootView.findViewById(R.id.tvError);
      if (tvError == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPhoneVoicemailBinding((LinearLayout) rootView, lvVoicemail, pbLoading,
          tvError);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
