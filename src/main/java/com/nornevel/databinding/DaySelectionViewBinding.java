/*
 * Binds day_selection_view, a LinearLayout with one text view per weekday, to a holder whose seven
 * fields are all required. The inflate overloads create the tree and defer to bind, which finds
 * each day by ID. bind returns the holder only once all seven are present; otherwise it throws,
 * naming the first absent one. Fields are listed alphabetically, not in week order, so the
 * constructor's argument order must match the call in bind exactly.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class DaySelectionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFriday;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final TextView tvSaturday;

  @NonNull
  public final TextView tvSunday;

  @NonNull
  public final TextView tvThursday;

  @NonNull
  public final TextView tvTuesday;

  @NonNull
  public final TextView tvWednesday;

  /**
   * All seven parameters share the TextView type, so swapping two in the call from bind would
   * compile but attach the wrong day to a field. The order here is Friday, Monday, Saturday,
   * Sunday, Thursday, Tuesday, Wednesday.
   */
  private DaySelectionViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFriday,
      @NonNull TextView tvMonday, @NonNull TextView tvSaturday, @NonNull TextView tvSunday,
      @NonNull TextView tvThursday, @NonNull TextView tvTuesday, @NonNull TextView tvWednesday) {
    this.rootView = rootView;
    this.tvFriday = tvFriday;
    this.tvMonday = tvMonday;
    this.tvSaturday = tvSaturday;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaySelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaySelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.day_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaySelectionViewBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missingView;
    // Days are checked alphabetically. So if both tvMonday and tvSunday were missing, the message
    // would name only tvMonday.
    missingId: {
      missingView = "tvFriday";
      TextView tvFriday = rootView.findViewById(R.id.tvFriday);
      if (tvFriday == null) {
        break missingId;
      }

      missingView = "tvMonday";
      TextView tvMonday = rootView.findViewById(R.id.tvMonday);
      if (tvMonday == null) {
        break missingId;
      }

      missingView = "tvSaturday";
      TextView tvSaturday = rootView.findViewById(R.id.tvSaturday);
      if (tvSaturday == null) {
        break missingId;
      }

      missingView = "tvSunday";
      TextView tvSunday = rootView.findViewById(R.id.tvSunday);
      if (tvSunday == null) {
        break missingId;
      }

      missingView = "tvThursday";
      TextView tvThursday = rootView.findViewById(R.id.tvThursday);
      if (tvThursday == null) {
        break missingId;
      }

      missingView = "tvTuesday";
      TextView tvTuesday = rootView.findViewById(R.id.tvTuesday);
      if (tvTuesday == null) {
        break missingId;
      }

      missingView = "tvWednesday";
      TextView tvWednesday = rootView.findViewById(R.id.tvWednesday);
      if (tvWednesday == null) {
        break missingId;
      }

      // Reaching here means every lookup succeeded. The root must be a LinearLayout for the cast
      // to succeed.
      return new DaySelectionViewBinding((LinearLayout) rootView, tvFriday, tvMonday, tvSaturday,
          tvSunday, tvThursday, tvTuesday, tvWednesday);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
