/*
 * Binds the patient card layout, a LinearLayout root holding one ViewPager. inflate builds the
 * view tree and passes its root to bind. bind finds the pager by ID, or throws if it is missing,
 * before the private constructor stores both references.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.nornevel.R;

public final class FragmentPatientCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager vpPatientCard;

  private FragmentPatientCardBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager vpPatientCard) {
    this.rootView = rootView;
    this.vpPatientCard = vpPatientCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root is returned; when asked to attach, addView does it
    // afterwards.
    View root = inflater.inflate(R.layout.fragment_patient_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientCardBinding bind(@NonNull View rootView) {
    String missingId;
    // There is a single lookup, so a failure here always reports vpPatientCard.
    missingView: {
      missingId = "vpPatientCard";
      ViewPager vpPatientCard = (ViewPager) rootView.findViewById(R.id.vpPatientCard);
      if (vpPatientCard == null) {
        break missingView;
      }

      // The root is cast to LinearLayout only after the pager is found; another root type throws
      // ClassCastException.
      return new FragmentPatientCardBinding((LinearLayout) rootView, vpPatientCard);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
