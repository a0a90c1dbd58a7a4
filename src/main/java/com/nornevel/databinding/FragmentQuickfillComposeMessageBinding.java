/*
 * Collects typed references to six views of the quick-fill compose-message layout plus its
 * ConstraintLayout root. Both inflate overloads produce the layout root and pass it to bind. bind
 * looks up each view by ID and hands all of them to the private constructor. getRoot later returns
 * that same root so the caller can place it on screen.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.EditText;

public final class FragmentQuickfillComposeMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llSuccess;

  @NonNull
  public final RelativeLayout llSuccessOverlay;

  @NonNull
  public final EditText messageEt;

  @NonNull
  public final Button sendMsg;

  @NonNull
  public final TextView sendTxt;

  /**
   * Private, so instances come only from bind, and only after every lookup there has returned
   * non-null.
   */
  private FragmentQuickfillComposeMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout llSuccess,
      @NonNull RelativeLayout llSuccessOverlay, @NonNull EditText messageEt,
      @NonNull Button sendMsg, @NonNull TextView sendTxt) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.llSuccess = llSuccess;
    this.llSuccessOverlay = llSuccessOverlay;
    this.messageEt = messageEt;
    this.sendMsg = sendMsg;
    this.sendTxt = sendTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickfillComposeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without layout params taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickfillComposeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the layout root rather than parent, and
    // attaching happens below instead. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_quickfill_compose_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickfillComposeMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    // For example, a layout lacking R.id.sendMsg passes the first four checks and stops with
    // missingId set to "sendMsg". The throw below then reads "Missing required view with ID:
    // sendMsg".
    missingId: {
      missingId = "imageView";
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      missingId = "llSuccess";
      LinearLayout llSuccess = rootView.findViewById(R.id.llSuccess);
      if (llSuccess == null) {
        break missingId;
      }

      missingId = "llSuccessOverlay";
      RelativeLayout llSuccessOverlay = rootView.findViewById(R.id.llSuccessOverlay);
      if (llSuccessOverlay == null) {
        break missingId;
      }

      missingId = "messageEt";
      EditText messageEt = rootView.findViewById(R.id.messageEt);
      if (messageEt == null) {
        break missingId;
      }

      missingId = "sendMsg";
      Button sendMsg = rootView.findViewById(R.id.sendMsg);
      if (sendMsg == null) {
        break missingId;
      }

      missingId = "sendTxt";
      TextView sendTxt = rootView.findViewById(R.id.sendTxt);
      if (sendTxt == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentQuickfillComposeMessageBinding((ConstraintLayout) rootView, imageView,
          llSuccess, llSuccessOverlay, messageEt, sendMsg, sendTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
