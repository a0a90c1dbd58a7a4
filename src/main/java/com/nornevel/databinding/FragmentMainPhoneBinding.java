/*
 * Gives typed access to the fragment_main_phone layout: a LinearLayout root with a FrameLayout
 * container, a TabBar and four TabButton views. Either inflate overload inflates the layout and
 * hands its root to bind. bind resolves six IDs in field order and creates the binding only when
 * every one is found. Otherwise it throws a NullPointerException naming the first view that is
 * missing.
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
import com.nornevel.common.view.TabBar;
import com.nornevel.common.view.TabButton;

public final class FragmentMainPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through the snake_case R.id.patients_tab, unlike tbDial's R.id.tbDial; a failed lookup
   * still reports the camelCase name 'patientsTab'.
   */
  @NonNull
  public final TabButton patientsTab;

  @NonNull
  public final FrameLayout phoneContainer;

  @NonNull
  public final TabBar phoneTabBar;

  @NonNull
  public final TabButton recent;

  @NonNull
  public final TabButton tbDial;

  @NonNull
  public final TabButton voicemail;

  private FragmentMainPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TabButton patientsTab, @NonNull FrameLayout phoneContainer,
      @NonNull TabBar phoneTabBar, @NonNull TabButton recent, @NonNull TabButton tbDial,
      @NonNull TabButton voicemail) {
    this.rootView = rootView;
    this.patientsTab = patientsTab;
    this.phoneContainer = phoneContainer;
    this.phoneTabBar = phoneTabBar;
    this.recent = recent;
    this.tbDial = tbDial;
    this.voicemail = voicemail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false keeps the view from being added twice when attachToParent is
    // true, since the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_main_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPhoneBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    String missingId;
    // A break leaves the block with missingId still holding the name just assigned. For example,
    // if recent and voicemail are both absent, the message ends in 'recent', because lookups run
    // in declaration order.
    missingId: {
      missingId = "patientsTab";
      TabButton patientsTab = rootView.findViewById(R.id.patients_tab);
      if (patientsTab == null) {
        break missingId;
      }

      missingId = "phoneContainer";
      FrameLayout phoneContainer = rootView.findViewById(R.id.phone_container);
      if (phoneContainer == null) {
        break missingId;
      }

      missingId = "phoneTabBar";
      TabBar phoneTabBar = rootView.findViewById(R.id.phoneTabBar);
      if (phoneTabBar == null) {
        break missingId;
      }

      missingId = "recent";
      TabButton recent = rootView.findViewById(R.id.recent);
      if (recent == null) {
        break missingId;
      }

      missingId = "tbDial";
      TabButton tbDial = rootView.findViewById(R.id.tbDial);
      if (tbDial == null) {
        break missingId;
      }

      missingId = "voicemail";
      TabButton voicemail = rootView.findViewById(R.id.voicemail);
      if (voicemail == null) {
        break missingId;
      }

      // The four TabButton arguments share one type, so the compiler cannot check their order
      // against the constructor.
      return new FragmentMainPhoneBinding((LinearLayout) rootView, patientsTab, phoneContainer,
          phoneTabBar, recent, tbDial, voicemail);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
