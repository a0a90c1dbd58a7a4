/*
 * Binds a layout with a LinearLayout root, next and previous buttons of the common.view Button
 * class, and a WebView to final fields. inflate creates the tree and bind resolves the three IDs
 * in order, throwing if any is absent before building the instance.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.Button;

public final class FragmentApiDevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrev;

  @NonNull
  public final WebView wvApiResults;

  /**
   * Both button parameters share a type, so their order must match the fields.
   */
  private FragmentApiDevBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPrev, @NonNull WebView wvApiResults) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.wvApiResults = wvApiResults;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApiDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApiDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. The parent is used only for
    // layout params, and addView requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_api_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApiDevBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is named in the exception.
    String missingId;
    missingId: {
      missingId = "btnNext";
      Button btnNext = rootView.findViewById(R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      missingId = "btnPrev";
      Button btnPrev = rootView.findViewById(R.id.btnPrev);
      if (btnPrev == null) {
        break missingId;
      }

      missingId = "wvApiResults";
      // Must resolve to a WebView or its subclass, or the assignment throws ClassCastException.
      WebView wvApiResults = rootView.findViewById(R.id.wvApiResults);
      if (wvApiResults == null) {
        break missingId;
      }

      return new FragmentApiDevBinding((LinearLayout) rootView, btnNext, btnPrev, wvApiResults);
    }
    // For example, if both buttons are found but wvApiResults is absent, the message ends in
    // "wvApiResults".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
