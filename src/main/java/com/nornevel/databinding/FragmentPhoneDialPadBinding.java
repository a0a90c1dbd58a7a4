/*
 * Inflates the fragment_phone_dial_pad layout and binds its LinearLayout root to fifteen children:
 * a backspace ImageView, twelve DialPadButtons for the digits 0 to 9 plus pound and star, a call
 * ImageView and a project TextView. Both inflate overloads end in bind, which looks up the
 * children one by one in that order and returns a binding only when every one exists. A missing
 * child raises a NullPointerException naming its field. The private constructor stores the views
 * in final fields that never change.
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

public final class FragmentPhoneDialPadBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backspace;

  /**
   * Keys are bound one field each, and id dpb_number_N maps to field dpbNumberN, so
   * R.id.dpb_number_pound becomes dpbNumberPound.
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

  /**
   * Typed as ImageView, as is backspace; tvNumber is the only text view bound here.
   */
  @NonNull
  public final ImageView tvCallButton;

  @NonNull
  public final TextView tvNumber;

  /**
   * Takes the root plus fifteen children in the same order that bind resolves them; it cannot be
   * reached from outside the class.
   */
  private FragmentPhoneDialPadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backspace, @NonNull DialPadButton dpbNumber0,
      @NonNull DialPadButton dpbNumber1, @NonNull DialPadButton dpbNumber2,
      @NonNull DialPadButton dpbNumber3, @NonNull DialPadButton dpbNumber4,
      @NonNull DialPadButton dpbNumber5, @NonNull DialPadButton dpbNumber6,
      @NonNull DialPadButton dpbNumber7, @NonNull DialPadButton dpbNumber8,
      @NonNull DialPadButton dpbNumber9, @NonNull DialPadButton dpbNumberPound,
      @NonNull DialPadButton dpbNumberStar, @NonNull ImageView tvCallButton,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.backspace = backspace;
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
    this.tvCallButton = tvCallButton;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneDialPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneDialPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a given parent still supplies the root's
    // layout params. addView then attaches when asked, so attachToParent true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.fragment_phone_dial_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The check order decides the error text. If both dpb_number_7 and tvNumber are absent, the
   * search stops at the key and reports dpbNumber7, never reaching the later views.
   */
  @NonNull
  public static FragmentPhoneDialPadBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's field name.
    String id;
    missingId: {
      id = "backspace";
      ImageView backspace = rootView.findViewById(R.id.backspace);
      if (backspace == null) {
        break missingId;
      }

      id = "dpbNumber0";
      DialPadButton dpbNumber0 = rootView.findViewById(R.id.dpb_number_0);
      if (dpbNumber0 == null) {
        break missingId;
      }

      id = "dpbNumber1";
      DialPadButton dpbNumber1 = rootView.findViewById(R.id.dpb_number_1);
      if (dpbNumber1 == null) {
        break missingId;
      }

      id = "dpbNumber2";
      DialPadButton dpbNumber2 = rootView.findViewById(R.id.dpb_number_2);
      if (dpbNumber2 == null) {
        break missingId;
      }

      id = "dpbNumber3";
      DialPadButton dpbNumber3 = rootView.findViewById(R.id.dpb_number_3);
      if (dpbNumber3 == null) {
        break missingId;
      }

      id = "dpbNumber4";
      DialPadButton dpbNumber4 = rootView.findViewById(R.id.dpb_number_4);
      if (dpbNumber4 == null) {
        break missingId;
      }

      id = "dpbNumber5";
      DialPadButton dpbNumber5 = rootView.findViewById(R.id.dpb_number_5);
      if (dpbNumber5 == null) {
        break missingId;
      }

      id = "dpbNumber6";
      DialPadButton dpbNumber6 = rootView.findViewById(R.id.dpb_number_6);
      if (dpbNumber6 == null) {
        break missingId;
      }

      id = "dpbNumber7";
      DialPadButton dpbNumber7 = rootView.findViewById(R.id.dpb_number_7);
      if (dpbNumber7 == null) {
        break missingId;
      }

      id = "dpbNumber8";
      DialPadButton dpbNumber8 = rootView.findViewById(R.id.dpb_number_8);
      if (dpbNumber8 == null) {
        break missingId;
      }

      id = "dpbNumber9";
      DialPadButton dpbNumber9 = rootView.findViewById(R.id.dpb_number_9);
      if (dpbNumber9 == null) {
        break missingId;
      }

      id = "dpbNumberPound";
      DialPadButton dpbNumberPound = rootView.findViewById(R.id.dpb_number_pound);
      if (dpbNumberPound == null) {
        break missingId;
      }

      id = "dpbNumberStar";
      DialPadButton dpbNumberStar = rootView.findViewById(R.id.dpb_number_star);
      if (dpbNumberStar == null) {
        break missingId;
      }

      id = "tvCallButton";
      ImageView tvCallButton = rootView.findViewById(R.id.tvCallButton);
      if (tvCallButton == null) {
        break missingId;
      }

      id = "tvNumber";
      TextView tvNumber = rootView.findViewById(R.id.tvNumber);
      if (tvNumber == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; a root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new FragmentPhoneDialPadBinding((LinearLayout) rootView, backspace, dpbNumber0,
          dpbNumber1, dpbNumber2, dpbNumber3, dpbNumber4, dpbNumber5, dpbNumber6, dpbNumber7,
          dpbNumber8, dpbNumber9, dpbNumberPound, dpbNumberStar, tvCallButton, tvNumber);
    }
    // Only a break lands here, so id is always set to the name of the view that was null.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
