/*
 * Binds the follow_up_list_item layout under a LinearLayout root to typed fields for four
 * CircleLayout buttons, an icon text, a profile image, detail, main-content and option containers,
 * and four texts. inflate creates the tree and hands the root to bind. bind looks up thirteen
 * required children in field order and builds the binding only when all of them are present.
 * Otherwise it throws with the field name of the first one missing.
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
import com.nornevel.apps.dashboard.widgets.CircleLayout;
import com.nornevel.common.view.TextView;

public final class FollowUpListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CircleLayout comes from the dashboard widgets package. Each of the four button fields must be
   * found as that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleLayout actionBtnLayout;

  @NonNull
  public final TextView actionIconText;

  @NonNull
  public final CircleLayout deleteBtnLayout;

  @NonNull
  public final CircleLayout doneBtnLayout;

  @NonNull
  public final CircleLayout editBtnLayout;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvName;

  /**
   * tvNote is the framework TextView while the other text fields use the app's imported TextView,
   * so changing the class of one of these views in the layout breaks the cast for its field.
   */
  @NonNull
  public final android.widget.TextView tvNote;

  private FollowUpListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleLayout actionBtnLayout, @NonNull TextView actionIconText,
      @NonNull CircleLayout deleteBtnLayout, @NonNull CircleLayout doneBtnLayout,
      @NonNull CircleLayout editBtnLayout, @NonNull ImageView ivProfile,
      @NonNull LinearLayout llDetails, @NonNull RelativeLayout mainContent,
      @NonNull LinearLayout optionsLayout, @NonNull TextView tvDate, @NonNull TextView tvMethod,
      @NonNull TextView tvName, @NonNull android.widget.TextView tvNote) {
    this.rootView = rootView;
    this.actionBtnLayout = actionBtnLayout;
    this.actionIconText = actionIconText;
    this.deleteBtnLayout = deleteBtnLayout;
    this.doneBtnLayout = doneBtnLayout;
    this.editBtnLayout = editBtnLayout;
    this.ivProfile = ivProfile;
    this.llDetails = llDetails;
    this.mainContent = mainContent;
    this.optionsLayout = optionsLayout;
    this.tvDate = tvDate;
    this.tvMethod = tvMethod;
    this.tvName = tvName;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowUpListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowUpListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.follow_up_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowUpListItemBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // Each step overwrites id and name before its lookup, so after a break they hold the failing
    // view's values.
    missingId: {
      id = R.id.actionBtnLayout;
      name = "actionBtnLayout";
      CircleLayout actionBtnLayout = rootView.findViewById(id);
      if (actionBtnLayout == null) {
        break missingId;
      }

      id = R.id.actionIconText;
      name = "actionIconText";
      TextView actionIconText = rootView.findViewById(id);
      if (actionIconText == null) {
        break missingId;
      }

      id = R.id.deleteBtnLayout;
      name = "deleteBtnLayout";
      CircleLayout deleteBtnLayout = rootView.findViewById(id);
      if (deleteBtnLayout == null) {
        break missingId;
      }

      id = R.id.doneBtnLayout;
      name = "doneBtnLayout";
      CircleLayout doneBtnLayout = rootView.findViewById(id);
      if (doneBtnLayout == null) {
        break missingId;
      }

      id = R.id.editBtnLayout;
      name = "editBtnLayout";
      CircleLayout editBtnLayout = rootView.findViewById(id);
      if (editBtnLayout == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      name = "ivProfile";
      ImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      // The resource id is ll_details, but a failure here is reported as llDetails, the field
      // name.
      id = R.id.ll_details;
      name = "llDetails";
      LinearLayout llDetails = rootView.findViewById(id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.mainContent;
      name = "mainContent";
      RelativeLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      name = "optionsLayout";
      LinearLayout optionsLayout = rootView.findViewById(id);
      if (optionsLayout == null) {
        break missingId;
      }

      // From here on the ids are integer literals rather than R.id constants. Each must equal the
      // id the bound layout gives the view, or findViewById returns null and bind throws naming
      // tvDate, tvMethod, tvName or tvNote.
      id = 2131297452;
      name = "tvDate";
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = 2131297503;
      name = "tvMethod";
      TextView tvMethod = rootView.findViewById(id);
      if (tvMethod == null) {
        break missingId;
      }

      id = 2131297508;
      name = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131297518;
      name = "tvNote";
      android.widget.TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      // All thirteen views are found before the root is cast to LinearLayout, so a root of another
      // class fails only after every lookup has run.
      return new FollowUpListItemBinding((LinearLayout) rootView, actionBtnLayout, actionIconText,
          deleteBtnLayout, doneBtnLayout, editBtnLayout, ivProfile, llDetails, mainContent,
          optionsLayout, tvDate, tvMethod, tvName, tvNote);
    }
    // For example, if every view through optionsLayout is found but the lookup under the first
    // literal id returns null, name is "tvDate", and that is the name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
