/*
 * Gives typed access to the fragment_reviews_settings layout, whose root is a ScrollView, through
 * six required child views, among them the project's EditText and a SettingView. Both inflate
 * overloads lead into bind. bind looks up the ids in field order and either builds the object with
 * all six references non-null or throws a NullPointerException naming the first missing field.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.apps.settings.view.SettingView;
import com.nornevel.common.view.EditText;

public final class FragmentReviewsSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText edDefaultReview;

  @NonNull
  public final RecyclerView rvReviewSetting;

  @NonNull
  public final SettingView settingView;

  @NonNull
  public final Spinner spnrTime;

  @NonNull
  public final TextView tvCharNum;

  @NonNull
  public final TextView tvReset;

  private FragmentReviewsSettingsBinding(@NonNull ScrollView rootView,
      @NonNull EditText edDefaultReview, @NonNull RecyclerView rvReviewSetting,
      @NonNull SettingView settingView, @NonNull Spinner spnrTime, @NonNull TextView tvCharNum,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.edDefaultReview = edDefaultReview;
    this.rvReviewSetting = rvReviewSetting;
    this.settingView = settingView;
    this.spnrTime = spnrTime;
    this.tvCharNum = tvCharNum;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching is always left to the addView
    // call below.
    View root = inflater.inflate(R.layout.fragment_reviews_settings, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewsSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missingId: {
      // Example: a tree that holds edDefaultReview, rvReviewSetting and settingView but no
      // spnrTime stops at the fourth lookup and reports spnrTime. tvCharNum and tvReset are then
      // never searched.
      missingId = "edDefaultReview";
      EditText edDefaultReview = rootView.findViewById(R.id.edDefaultReview);
      if (edDefaultReview == null) {
        break missingId;
      }

      missingId = "rvReviewSetting";
      RecyclerView rvReviewSetting = rootView.findViewById(R.id.rvReviewSetting);
      if (rvReviewSetting == null) {
        break missingId;
      }

      missingId = "settingView";
      SettingView settingView = rootView.findViewById(R.id.settingView);
      if (settingView == null) {
        break missingId;
      }

      missingId = "spnrTime";
      Spinner spnrTime = rootView.findViewById(R.id.spnrTime);
      if (spnrTime == null) {
        break missingId;
      }

      missingId = "tvCharNum";
      TextView tvCharNum = rootView.findViewById(R.id.tvCharNum);
      if (tvCharNum == null) {
        break missingId;
      }

      missingId = "tvReset";
      TextView tvReset = rootView.findViewById(R.id.tvReset);
      if (tvReset == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded. The root must be a ScrollView, and any
      // other type fails this cast with a ClassCastException.
      return new FragmentReviewsSettingsBinding((ScrollView) rootView, edDefaultReview,
          rvReviewSetting, settingView, spnrTime, tvCharNum, tvReset);
    }
    // missingId is always set here because every path to this line comes from a break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
