/*
 * Wraps the voicemail_item layout, a LinearLayout with ten children: a profile image, text for
 * name, number, date and time, two plain marker views, two containers and a VoicemailMenuItem.
 * inflate creates the tree and passes its root to bind. bind finds each child by id in field order
 * and stops with a NullPointerException at the first missing one. When all ten are found it builds
 * the binding, whose final public fields let callers reach the children without further lookups.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevel.R;
import com.nornevel.apps.phone.adapters.items.VoicemailMenuItem;
import com.nornevel.common.view.TextView;

public final class VoicemailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivProfile;

  @NonNull
  public final LinearLayout llInfoCollumn;

  @NonNull
  public final RelativeLayout rlItemLayout;

  /**
   * separator and unread are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View unread;

  /**
   * A custom view type, assigned directly from the lookup in bind, so the view with this id in the
   * layout must be a VoicemailMenuItem or a ClassCastException is thrown.
   */
  @NonNull
  public final VoicemailMenuItem voicemailMenuItem;

  /**
   * Invoked only by bind, after all ten children were found, so no stored reference is null.
   */
  private VoicemailItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivProfile, @NonNull LinearLayout llInfoCollumn,
      @NonNull RelativeLayout rlItemLayout, @NonNull View separator, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvTime,
      @NonNull View unread, @NonNull VoicemailMenuItem voicemailMenuItem) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.llInfoCollumn = llInfoCollumn;
    this.rlItemLayout = rlItemLayout;
    this.separator = separator;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvTime = tvTime;
    this.unread = unread;
    this.voicemailMenuItem = voicemailMenuItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicemailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicemailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here. Attachment happens
    // below, and asking for it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.voicemail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicemailItemBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.ivProfile;
      missingId = "ivProfile";
      RoundedImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      // If ivProfile is found but this lookup fails, the block exits with missingId
      // "llInfoCollumn" and the eight later lookups are skipped.
      id = R.id.llInfoCollumn;
      missingId = "llInfoCollumn";
      LinearLayout llInfoCollumn = rootView.findViewById(id);
      if (llInfoCollumn == null) {
        break missingId;
      }

      id = R.id.rlItemLayout;
      missingId = "rlItemLayout";
      RelativeLayout rlItemLayout = rootView.findViewById(id);
      if (rlItemLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      missingId = "separator";
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvDate;
      missingId = "tvDate";
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      missingId = "tvNumber";
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvTime;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.unread;
      missingId = "unread";
      View unread = rootView.findViewById(id);
      if (unread == null) {
        break missingId;
      }

      id = R.id.voicemailMenuItem;
      missingId = "voicemailMenuItem";
      VoicemailMenuItem voicemailMenuItem = rootView.findViewById(id);
      if (voicemailMenuItem == null) {
        break missingId;
      }

      // Reached only after voicemailMenuItem, the tenth lookup, succeeds. The root must be a
      // LinearLayout for the cast to succeed.
      return new VoicemailItemBinding((LinearLayout) rootView, ivProfile, llInfoCollumn,
          rlItemLayout, separator, tvDate, tvName, tvNumber, tvTime, unread, voicemailMenuItem);
    }
    // missingId holds the last name assigned before the break, which is the view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
