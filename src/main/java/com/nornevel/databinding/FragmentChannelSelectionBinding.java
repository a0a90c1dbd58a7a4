/*
 * Holds typed references to the views of the channel selection layout, so callers reach them
 * through fields instead of repeated lookups. Both inflate overloads create the layout without
 * attaching it, optionally add it to a parent afterwards, and then hand the root to bind. bind
 * resolves every required child under that root once and either returns a fully populated instance
 * or throws, so no field of a constructed instance is ever null.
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
import com.nornevel.common.view.NonScrollListView;
import com.nornevel.common.view.TextView;

public final class FragmentChannelSelectionBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a layout whose top view is another type fails there
   * with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnCreateGroupChannel;

  @NonNull
  public final View directBadge;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final View groupBadge;

  @NonNull
  public final NonScrollListView lvDirectMessages;

  @NonNull
  public final NonScrollListView lvGroupMessages;

  @NonNull
  public final TextView tvDirectLabel;

  @NonNull
  public final TextView tvGroupLabel;

  /**
   * Private so that bind is the only way to build an instance, which keeps the non-null guarantee
   * on every field.
   */
  private FragmentChannelSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnCreateGroupChannel, @NonNull View directBadge,
      @NonNull FrameLayout flLoading, @NonNull View groupBadge,
      @NonNull NonScrollListView lvDirectMessages, @NonNull NonScrollListView lvGroupMessages,
      @NonNull TextView tvDirectLabel, @NonNull TextView tvGroupLabel) {
    this.rootView = rootView;
    this.btnCreateGroupChannel = btnCreateGroupChannel;
    this.directBadge = directBadge;
    this.flLoading = flLoading;
    this.groupBadge = groupBadge;
    this.lvDirectMessages = lvDirectMessages;
    this.lvGroupMessages = lvGroupMessages;
    this.tvDirectLabel = tvDirectLabel;
    this.tvGroupLabel = tvGroupLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout parameters for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller asked to attach, so the parent
    // only supplies layout parameters and the returned view is the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_channel_selection, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this call throws a NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelSelectionBinding bind(@NonNull View rootView) {
    // Looks up each view in order; the first missing one is reported by its field name.
    int id;
    String name;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw with name still holding the field being looked up.
    missingId: {
      id = R.id.btnCreateGroupChannel;
      name = "btnCreateGroupChannel";
      LinearLayout btnCreateGroupChannel = rootView.findViewById(id);
      if (btnCreateGroupChannel == null) {
        break missingId;
      }

      id = R.id.directBadge;
      name = "directBadge";
      View directBadge = rootView.findViewById(id);
      if (directBadge == null) {
        break missingId;
      }

      id = R.id.flLoading;
      name = "flLoading";
      FrameLayout flLoading = rootView.findViewById(id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.groupBadge;
      name = "groupBadge";
      View groupBadge = rootView.findViewById(id);
      if (groupBadge == null) {
        break missingId;
      }

      id = R.id.lvDirectMessages;
      name = "lvDirectMessages";
      NonScrollListView lvDirectMessages = rootView.findViewById(id);
      if (lvDirectMessages == null) {
        break missingId;
      }

      id = R.id.lvGroupMessages;
      name = "lvGroupMessages";
      NonScrollListView lvGroupMessages = rootView.findViewById(id);
      if (lvGroupMessages == null) {
        break missingId;
      }

      id = R.id.tvDirectLabel;
      name = "tvDirectLabel";
      TextView tvDirectLabel = rootView.findViewById(id);
      if (tvDirectLabel == null) {
        break missingId;
      }

      id = R.id.tvGroupLabel;
      name = "tvGroupLabel";
      TextView tvGroupLabel = rootView.findViewById(id);
      if (tvGroupLabel == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new FragmentChannelSelectionBinding((FrameLayout) rootView, btnCreateGroupChannel,
          directBadge, flLoading, groupBadge, lvDirectMessages, lvGroupMessages, tvDirectLabel,
          tvGroupLabel);
    }
    // For example, if tvDirectLabel and tvGroupLabel are both absent, the check for tvDirectLabel
    // runs first, so the message ends with tvDirectLabel.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
