/*
 * Holds typed references to every view the dial pad layout needs, so callers reach them through
 * fields instead of repeated lookups. Both inflate overloads build the layout from
 * R.layout.view_dial_pad and pass its root to bind. bind looks up each of the seventeen child
 * views by id and throws a NullPointerException naming the first one it cannot find. bind can also
 * be called directly on a root that was inflated elsewhere. Every field is final and set once in
 * the private constructor, so a binding stays tied to the view tree it was built from.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.apps.phone.views.DialPadButton;
import com.nornevel.common.view.TextView;

public final class ViewDialPadBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * There is one field per keypad key: the digits 0 through 9, plus pound and star. Each one is
   * non-null once bind has returned.
   */
  @NonNull
  public final DialPadButton dpbNumber0;

  @NonNull
  public final DialPadButton dpbNumber1;

  @NonNull
  public final DialPadButton dpbNumber2;

  @NonNull
  public final DialPadButton dpbNumber3;

  @NonNull
  public final DialPadButton dpbNumber4;

  @NonNull
  public final DialPadButton dpbNumber5;

  @NonNull
  public final DialPadButton dpbNumber6;

  @NonNull
  public final DialPadButton dpbNumber7;

  @NonNull
  public final DialPadButton dpbNumber8;

  @NonNull
  public final DialPadButton dpbNumber9;

  @NonNull
  public final DialPadButton dpbNumberPound;

  @NonNull
  public final DialPadButton dpbNumberStar;

  @NonNull
  public final ImageView ivLeftButton;

  @NonNull
  public final ImageView ivRightButton;

  @NonNull
  public final LinearLayout llDialPad;

  @NonNull
  public final TextView tvCallButton;

  @NonNull
  public final TextView tvDialText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewDialPadBinding(@NonNull LinearLayout rootView, @NonNull DialPadButton dpbNumber0,
      @NonNull DialPadButton dpbNumber1, @NonNull DialPadButton dpbNumber2,
      @NonNull DialPadButton dpbNumber3, @NonNull DialPadButton dpbNumber4,
      @NonNull DialPadButton dpbNumber5, @NonNull DialPadButton dpbNumber6,
      @NonNull DialPadButton dpbNumber7, @NonNull DialPadButton dpbNumber8,
      @NonNull DialPadButton dpbNumber9, @NonNull DialPadButton dpbNumberPound,
      @NonNull DialPadButton dpbNumberStar, @NonNull ImageView ivLeftButton,
      @NonNull ImageView ivRightButton, @NonNull LinearLayout llDialPad,
      @NonNull TextView tvCallButton, @NonNull TextView tvDialText) {
    this.rootView = rootView;
    this.dpbNumber0 = dpbNumber0;
    this.dpbNumber1 = dpbNumber1;
    this.dpbNumber2 = dpbNumber2;
    this.dpbNumber3 = dpbNumber3;
    this.dpbNumber4 = dpbNumber4;
    this.dpbNumber5 = dpbNumber5;
    this.dpbNumber6 = dpbNumber6;
    this.dpbNumber7 = dpbNumber7;
    this.dpbNumber8 = dpbNumber8;
    this.dpbNumber9 = dpbNumber9;
    this.dpbNumberPound = dpbNumberPound;
    this.dpbNumberStar = dpbNumberStar;
    this.ivLeftButton = ivLeftButton;
    this.ivRightButton = ivRightButton;
    this.llDialPad = llDialPad;
    this.tvCallButton = tvCallButton;
    this.tvDialText = tvDialText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no LayoutParams from a container and stays detached; the
   * caller must add it to a view tree itself.
   */
  @NonNull
  public static ViewDialPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ViewDialPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach. parent is passed
    // only so the root's LayoutParams are built from it. Attaching through inflate would make it
    // return parent instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.view_dial_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the dial pad root and a LinearLayout. findViewById searches it and its
   * descendants, and the cast in the return throws ClassCastException for any other root type.
   */
  @NonNull
  public static ViewDialPadBinding bind(@NonNull View rootView) {
    String missingId;
    // The labelled block lets each failed lookup break straight to the throw below, skipping the
    // return. Each step records its field name first, so missingId names the first view that is
    // absent. For example, if the keys 0 through 3 are found but R.id.dpb_number_4 is not, the
    // search stops there and the later ids are never looked up.
    missingId: {
      missingId = "dpbNumber0";
      DialPadButton dpbNumber0 = rootView.findViewById(R.id.dpb_number_0);
      if (dpbNumber0 == null) {
        break missingId;
      }

      missingId = "dpbNumber1";
      DialPadButton dpbNumber1 = rootView.findViewById(R.id.dpb_number_1);
      if (dpbNumber1 == null) {
        break missingId;
      }

      missingId = "dpbNumber2";
      DialPadButton dpbNumber2 = rootView.findViewById(R.id.dpb_number_2);
      if (dpbNumber2 == null) {
        break missingId;
      }

      missingId = "dpbNumber3";
      DialPadButton dpbNumber3 = rootView.findViewById(R.id.dpb_number_3);
      if (dpbNumber3 == null) {
        break missingId;
      }

      missingId = "dpbNumber4";
      DialPadButton dpbNumber4 = rootView.findViewById(R.id.dpb_number_4);
      if (dpbNumber4 == null) {
        break missingId;
      }

      missingId = "dpbNumber5";
      DialPadButton dpbNumber5 = rootView.findViewById(R.id.dpb_number_5);
      if (dpbNumber5 == null) {
        break missingId;
      }

      missingId = "dpbNumber6";
      DialPadButton dpbNumber6 = rootView.findViewById(R.id.dpb_number_6);
      if (dpbNumber6 == null) {
        break missingId;
      }

      missingId = "dpbNumber7";
      DialPadButton dpbNumber7 = rootView.findViewById(R.id.dpb_number_7);
      if (dpbNumber7 == null) {
        break missingId;
      }

      missingId = "dpbNumber8";
      DialPadButton dpbNumber8 = rootView.findViewById(R.id.dpb_number_8);
      if (dpbNumber8 == null) {
        break missingId;
      }

      missingId = "dpbNumber9";
      DialPadButton dpbNumber9 = rootView.findViewById(R.id.dpb_number_9);
      if (dpbNumber9 == null) {
        break missingId;
      }

      missingId = "dpbNumberPound";
      DialPadButton dpbNumberPound = rootView.findViewById(R.id.dpb_number_pound);
      if (dpbNumberPound == null) {
        break missingId;
      }

      missingId = "dpbNumberStar";
      DialPadButton dpbNumberStar = rootView.findViewById(R.id.dpb_number_star);
      if (dpbNumberStar == null) {
        break missingId;
      }

      missingId = "ivLeftButton";
      ImageView ivLeftButton = rootView.findViewById(R.id.ivLeftButton);
      if (ivLeftButton == null) {
        break missingId;
      }

      missingId = "ivRightButton";
      ImageView ivRightButton = rootView.findViewById(R.id.ivRightButton);
      if (ivRightButton == null) {
        break missingId;
      }

      missingId = "llDialPad";
      LinearLayout llDialPad = rootView.findViewById(R.id.llDialPad);
      if (llDialPad == null) {
        break missingId;
      }

      missingId = "tvCallButton";
      TextView tvCallButton = rootView.findViewById(R.id.tvCallButton);
      if (tvCallButton == null) {
        break missingId;
      }

      missingId = "tvDialText";
      TextView tvDialText = rootView.findViewById(R.id.tvDialText);
      if (tvDialText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded, so no constructor argument is null.
      return new ViewDialPadBinding((LinearLayout) rootView, dpbNumber0, dpbNumber1, dpbNumber2,
          dpbNumber3, dpbNumber4, dpbNumber5, dpbNumber6, dpbNumber7, dpbNumber8, dpbNumber9,
          dpbNumberPound, dpbNumberStar, ivLeftButton, ivRightButton, llDialPad, tvCallButton,
          tvDialText);
    }
    // The message uses the field name, not the resource name. A missing R.id.dpb_number_pound
    // reports "Missing required view with ID: dpbNumberPound".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
