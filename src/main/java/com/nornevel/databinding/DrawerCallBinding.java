/*
 * Binds the drawer_call layout's views to typed final fields so callers can reach the dial pad,
 * the call-control buttons and the call detail texts without repeated lookups. Control runs from
 * inflate to bind to the private constructor. The one-argument inflate forwards with no parent,
 * the three-argument inflate builds the view tree and can attach it, and bind finds each required
 * child by id before it constructs the object. The fields are set once at construction and never
 * reassigned, and bind throws rather than return a partial binding when any child is missing.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.apps.phone.views.DialPad;
import com.nornevel.common.view.TextView;

public final class DrawerCallBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout; callers reach it only through getRoot, whose
   * covariant return type lets them call RelativeLayout methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DialPad dialPad;

  @NonNull
  public final ImageView ivHoldCall;

  @NonNull
  public final ImageView ivLeftButton;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivRightButton;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final LinearLayout llEndCall;

  @NonNull
  public final LinearLayout llFirstRow;

  @NonNull
  public final LinearLayout llHoldButton;

  @NonNull
  public final LinearLayout llKeypadButton;

  @NonNull
  public final LinearLayout llMuteButton;

  @NonNull
  public final LinearLayout llNativeCallMessaging;

  @NonNull
  public final LinearLayout llOnHold;

  @NonNull
  public final LinearLayout llSecondRow;

  @NonNull
  public final LinearLayout llSpeakerButton;

  @NonNull
  public final LinearLayout llThirdRow;

  @NonNull
  public final LinearLayout llTransferButton;

  @NonNull
  public final RelativeLayout rlCallPage;

  @NonNull
  public final TextView tvCallName;

  @NonNull
  public final TextView tvCallNumber;

  @NonNull
  public final TextView tvCallTime;

  @NonNull
  public final TextView tvCallType;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor itself checks nothing and only stores references.
   */
  private DrawerCallBinding(@NonNull RelativeLayout rootView, @NonNull DialPad dialPad,
      @NonNull ImageView ivHoldCall, @NonNull ImageView ivLeftButton, @NonNull ImageView ivMute,
      @NonNull ImageView ivRightButton, @NonNull ImageView ivSpeaker,
      @NonNull LinearLayout llEndCall, @NonNull LinearLayout llFirstRow,
      @NonNull LinearLayout llHoldButton, @NonNull LinearLayout llKeypadButton,
      @NonNull LinearLayout llMuteButton, @NonNull LinearLayout llNativeCallMessaging,
      @NonNull LinearLayout llOnHold, @NonNull LinearLayout llSecondRow,
      @NonNull LinearLayout llSpeakerButton, @NonNull LinearLayout llThirdRow,
      @NonNull LinearLayout llTransferButton, @NonNull RelativeLayout rlCallPage,
      @NonNull TextView tvCallName, @NonNull TextView tvCallNumber, @NonNull TextView tvCallTime,
      @NonNull TextView tvCallType) {
    this.rootView = rootView;
    this.dialPad = dialPad;
    this.ivHoldCall = ivHoldCall;
    this.ivLeftButton = ivLeftButton;
    this.ivMute = ivMute;
    this.ivRightButton = ivRightButton;
    this.ivSpeaker = ivSpeaker;
    this.llEndCall = llEndCall;
    this.llFirstRow = llFirstRow;
    this.llHoldButton = llHoldButton;
    this.llKeypadButton = llKeypadButton;
    this.llMuteButton = llMuteButton;
    this.llNativeCallMessaging = llNativeCallMessaging;
    this.llOnHold = llOnHold;
    this.llSecondRow = llSecondRow;
    this.llSpeakerButton = llSpeakerButton;
    this.llThirdRow = llThirdRow;
    this.llTransferButton = llTransferButton;
    this.rlCallPage = rlCallPage;
    this.tvCallName = tvCallName;
    this.tvCallNumber = tvCallNumber;
    this.tvCallTime = tvCallTime;
    this.tvCallType = tvCallType;
  }

  /**
   * Returns the very view that was passed to bind, the top of the inflated tree, so adding it to a
   * container shows the whole layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new tree is not attached to anything and the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static DrawerCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the new root, not the parent, and the parent only
    // supplies layout parameters; any attaching happens in the next step.
    View root = inflater.inflate(R.layout.drawer_call, parent, false);
    // When attachToParent is true the parent must be non-null, because a null parent makes this
    // call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order and stops at the first one it
   * cannot find. rootView itself must be a RelativeLayout, because the final step casts it and any
   * other class throws ClassCastException.
   */
  @NonNull
  public static DrawerCallBinding bind(@NonNull View rootView) {
    // id and name are overwritten before every lookup, so when a break leaves the block, name
    // still holds the view that failed; id is not used in the message.
    int id;
    String name;
    // The labeled block replaces a chain of nested ifs. Each break jumps straight to the throw
    // after the block, and full success returns from inside it, so the throw runs only on failure.
    missingId: {
      id = R.id.dialPad;
      name = "dialPad";
      // findViewById searches rootView and its descendants. The generic assignment casts the
      // result, so a view with this id but of another class throws ClassCastException here rather
      // than yielding null.
      DialPad dialPad = rootView.findViewById(id);
      if (dialPad == null) {
        break missingId;
      }

      id = R.id.ivHoldCall;
      name = "ivHoldCall";
      ImageView ivHoldCall = rootView.findViewById(id);
      if (ivHoldCall == null) {
        break missingId;
      }

      id = R.id.ivLeftButton;
      name = "ivLeftButton";
      ImageView ivLeftButton = rootView.findViewById(id);
      if (ivLeftButton == null) {
        break missingId;
      }

      id = R.id.ivMute;
      name = "ivMute";
      ImageView ivMute = rootView.findViewById(id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.ivRightButton;
      name = "ivRightButton";
      ImageView ivRightButton = rootView.findViewById(id);
      if (ivRightButton == null) {
        break missingId;
      }

      id = R.id.ivSpeaker;
      name = "ivSpeaker";
      ImageView ivSpeaker = rootView.findViewById(id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.llEndCall;
      name = "llEndCall";
      LinearLayout llEndCall = rootView.findViewById(id);
      if (llEndCall == null) {
        break missingId;
      }

      // Some resource ids are snake_case while name holds the Java field name. A missing
      // ll_first_row is therefore reported as llFirstRow, so search the layout by the id, not by
      // the message.
      id = R.id.ll_first_row;
      name = "llFirstRow";
      LinearLayout llFirstRow = rootView.findViewById(id);
      if (llFirstRow == null) {
        break missingId;
      }

      id = R.id.llHoldButton;
      name = "llHoldButton";
      LinearLayout llHoldButton = rootView.findViewById(id);
      if (llHoldButton == null) {
        break missingId;
      }

      id = R.id.llKeypadButton;
      name = "llKeypadButton";
      LinearLayout llKeypadButton = rootView.findViewById(id);
      if (llKeypadButton == null) {
        break missingId;
      }

      id = R.id.llMuteButton;
      name = "llMuteButton";
      LinearLayout llMuteButton = rootView.findViewById(id);
      if (llMuteButton == null) {
        break missingId;
      }

      id = R.id.llNativeCallMessaging;
      name = "llNativeCallMessaging";
      LinearLayout llNativeCallMessaging = rootView.findViewById(id);
      if (llNativeCallMessaging == null) {
        break missingId;
      }

      id = R.id.llOnHold;
      name = "llOnHold";
      LinearLayout llOnHold = rootView.findViewById(id);
      if (llOnHold == null) {
        break missingId;
      }

      id = R.id.ll_second_row;
      name = "llSecondRow";
      LinearLayout llSecondRow = rootView.findViewById(id);
      if (llSecondRow == null) {
        break missingId;
      }

      id = R.id.llSpeakerButton;
      name = "llSpeakerButton";
      LinearLayout llSpeakerButton = rootView.findViewById(id);
      if (llSpeakerButton == null) {
        break missingId;
      }

      id = R.id.ll_third_row;
      name = "llThirdRow";
      LinearLayout llThirdRow = rootView.findViewById(id);
      if (llThirdRow == null) {
        break missingId;
      }

      id = R.id.llTransferButton;
      name = "llTransferButton";
      LinearLayout llTransferButton = rootView.findViewById(id);
      if (llTransferButton == null) {
        break missingId;
      }

      id = R.id.rl_call_page;
      name = "rlCallPage";
      RelativeLayout rlCallPage = rootView.findViewById(id);
      if (rlCallPage == null) {
        break missingId;
      }

      id = R.id.tv_call_name;
      name = "tvCallName";
      TextView tvCallName = rootView.findViewById(id);
      if (tvCallName == null) {
        break missingId;
      }

      id = R.id.tv_call_number;
      name = "tvCallNumber";
      TextView tvCallNumber = rootView.findViewById(id);
      if (tvCallNumber == null) {
        break missingId;
      }

      id = R.id.tvCallTime;
      name = "tvCallTime";
      TextView tvCallTime = rootView.findViewById(id);
      if (tvCallTime == null) {
        break missingId;
      }

      id = R.id.tv_call_type;
      name = "tvCallType";
      TextView tvCallType = rootView.findViewById(id);
      if (tvCallType == null) {
        break missingId;
      }

      // Reached only after all 22 lookups have succeeded. The argument order must match the
      // constructor's parameter order, and eleven neighbouring arguments are LinearLayouts, so
      // swapping two of them would still compile but bind the wrong views.
      return new DrawerCallBinding((RelativeLayout) rootView, dialPad, ivHoldCall, ivLeftButton,
          ivMute, ivRightButton, ivSpeaker, llEndCall, llFirstRow, llHoldButton, llKeypadButton,
          llMuteButton, llNativeCallMessaging, llOnHold, llSecondRow, llSpeakerButton, llThirdRow,
          llTransferButton, rlCallPage, tvCallName, tvCallNumber, tvCallTime, tvCallType);
    }
    // For example, if ivMute is absent, the lookups for dialPad, ivHoldCall and ivLeftButton
    // succeed and name is "ivMute" when the break fires. The message then reads "Missing required
    // view with ID: ivMute", and the later views are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
