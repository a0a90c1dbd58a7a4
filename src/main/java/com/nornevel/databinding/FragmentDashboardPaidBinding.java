/*
 * Binds the paid dashboard layout, rooted at a ConstraintLayout, to thirteen typed fields covering
 * buttons, a footer, profile image views, a location dropdown and a RecyclerView. inflate always
 * builds the tree unattached, optionally adds it to a parent, then calls bind, so both entry
 * points share one lookup path. bind resolves each id in sequence and throws on the first miss;
 * several resource ids here use underscores while the fields and error messages use the camel-case
 * field names.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.PlusIconView;
import com.nornevel.common.view.SquareRoundedImageView;
import com.nornevel.common.view.TextView;

public final class FragmentDashboardPaidBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout; footer is a second ConstraintLayout found inside it
   * by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnDeveloper is a TextView while btnFeedback, btnLogout and btnSupport are LinearLayouts; each
   * id in the layout must hold a view of the declared type, or bind throws ClassCastException on
   * assignment.
   */
  @NonNull
  public final TextView btnDeveloper;

  @NonNull
  public final LinearLayout btnFeedback;

  @NonNull
  public final LinearLayout btnLogout;

  @NonNull
  public final LinearLayout btnSupport;

  @NonNull
  public final TextView callFwdBtn;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final PlusIconView ivAddImage;

  @NonNull
  public final SquareRoundedImageView ivProfile;

  @NonNull
  public final LinearLayout locationDropdown;

  /**
   * The only RecyclerView in this binding; its resource id is rv_dashboard, not the field name.
   */
  @NonNull
  public final RecyclerView rvDashboard;

  @NonNull
  public final TextView tvDashboardProfileCompany;

  @NonNull
  public final TextView tvDashboardProfileName;

  @NonNull
  public final TextView vmoBtn;

  /**
   * Several neighbouring parameters share a type (three LinearLayouts, and three TextViews at the
   * end), so the argument order in bind's constructor call must match this list exactly.
   */
  private FragmentDashboardPaidBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDeveloper, @NonNull LinearLayout btnFeedback,
      @NonNull LinearLayout btnLogout, @NonNull LinearLayout btnSupport,
      @NonNull TextView callFwdBtn, @NonNull ConstraintLayout footer,
      @NonNull PlusIconView ivAddImage, @NonNull SquareRoundedImageView ivProfile,
      @NonNull LinearLayout locationDropdown, @NonNull RecyclerView rvDashboard,
      @NonNull TextView tvDashboardProfileCompany, @NonNull TextView tvDashboardProfileName,
      @NonNull TextView vmoBtn) {
    this.rootView = rootView;
    this.btnDeveloper = btnDeveloper;
    this.btnFeedback = btnFeedback;
    this.btnLogout = btnLogout;
    this.btnSupport = btnSupport;
    this.callFwdBtn = callFwdBtn;
    this.footer = footer;
    this.ivAddImage = ivAddImage;
    this.ivProfile = ivProfile;
    this.locationDropdown = locationDropdown;
    this.rvDashboard = rvDashboard;
    this.tvDashboardProfileCompany = tvDashboardProfileCompany;
    this.tvDashboardProfileName = tvDashboardProfileName;
    this.vmoBtn = vmoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardPaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardPaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value as the ConstraintLayout root, which
    // bind requires for its cast.
    View root = inflater.inflate(R.layout.fragment_dashboard_paid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardPaidBinding bind(@NonNull View rootView) {
    // Looks up each view in order; the first missing one is reported by its field name.
    int id;
    String name;
    missingId: {
      id = R.id.btnDeveloper;
      name = "btnDeveloper";
      TextView btnDeveloper = rootView.findViewById(id);
      if (btnDeveloper == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      name = "btnFeedback";
      LinearLayout btnFeedback = rootView.findViewById(id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      name = "btnLogout";
      LinearLayout btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnSupport;
      name = "btnSupport";
      LinearLayout btnSupport = rootView.findViewById(id);
      if (btnSupport == null) {
        break missingId;
      }

      // The resource id is call_fwd_btn but name is set to callFwdBtn, so a missing view is
      // reported as callFwdBtn and a search of the layout file must use the underscore form.
      id = R.id.call_fwd_btn;
      name = "callFwdBtn";
      TextView callFwdBtn = rootView.findViewById(id);
      if (callFwdBtn == null) {
        break missingId;
      }

      id = R.id.footer;
      name = "footer";
      ConstraintLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.ivAddImage;
      name = "ivAddImage";
      PlusIconView ivAddImage = rootView.findViewById(id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      name = "ivProfile";
      SquareRoundedImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.locationDropdown;
      name = "locationDropdown";
      LinearLayout locationDropdown = rootView.findViewById(id);
      if (locationDropdown == null) {
        break missingId;
      }

      // Same split as call_fwd_btn: the layout id is rv_dashboard, reported as rvDashboard.
      id = R.id.rv_dashboard;
      name = "rvDashboard";
      RecyclerView rvDashboard = rootView.findViewById(id);
      if (rvDashboard == null) {
        break missingId;
      }

      // Both profile text ids use the underscore form in the layout.
      id = R.id.tv_dashboard_profile_company;
      name = "tvDashboardProfileCompany";
      TextView tvDashboardProfileCompany = rootView.findViewById(id);
      if (tvDashboardProfileCompany == null) {
        break missingId;
      }

      id = R.id.tv_dashboard_profile_name;
      name = "tvDashboardProfileName";
      TextView tvDashboardProfileName = rootView.findViewById(id);
      if (tvDashboardProfileName == null) {
        break missingId;
      }

      id = R.id.vmo_btn;
      name = "vmoBtn";
      TextView vmoBtn = rootView.findViewById(id);
      if (vmoBtn == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found.
      return new FragmentDashboardPaidBinding((ConstraintLayout) rootView, btnDeveloper,
          btnFeedback, btnLogout, btnSupport, callFwdBtn, footer, ivAddImage, ivProfile,
          locationDropdown, rvDashboard, tvDashboardProfileCompany, tvDashboardProfileName, vmoBtn);
    }
    // If the layout lacks vmo_btn but has every other id, all twelve earlier checks pass and the
    // message is "Missing required view with ID: vmoBtn".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
