/*
 * Binds the weave activity layout, whose root is a CallDrawerLayout, to twenty-one typed child
 * views. These include layouts, image buttons, custom TextViews, a plain View and FrameLayouts
 * such as container. inflate turns the layout resource into a view tree and hands it to bind. bind
 * resolves every child by ID in declaration order and builds the holder only when all of them are
 * present. Every field is final and set once in the private constructor, so one binding always
 * reflects one view tree; a new tree needs a new bind call.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.CallDrawerLayout;
import com.nornevel.common.view.TextView;

public final class ActivityWeaveBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its CallDrawerLayout type lets getRoot return
   * that type without a cast by the caller.
   */
  @NonNull
  private final CallDrawerLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnDashboard;

  @NonNull
  public final ImageView btnMenu;

  /**
   * View.findViewById also tests the view it is called on. So if the root itself carries
   * R.id.callDrawerLayout, this field and rootView are the same object; otherwise this is a nested
   * view.
   */
  @NonNull
  public final CallDrawerLayout callDrawerLayout;

  @NonNull
  public final TextView callFwdBtn;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout leftBtnLayout;

  @NonNull
  public final TextView locationChosen;

  @NonNull
  public final View menuBorder;

  @NonNull
  public final TextView menuUnread;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDownloadingPatientNotice;

  @NonNull
  public final TextView tvMenuAction;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout viewGroupAction;

  @NonNull
  public final FrameLayout viewGroupTitle;

  @NonNull
  public final TextView vmoBtn;

  /**
   * The constructor is private, so instances come only from bind, and bind passes it only non-null
   * lookups.
   */
  private ActivityWeaveBinding(@NonNull CallDrawerLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull LinearLayout backLayout,
      @NonNull ImageView btnAction, @NonNull ImageView btnBack, @NonNull TextView btnDashboard,
      @NonNull ImageView btnMenu, @NonNull CallDrawerLayout callDrawerLayout,
      @NonNull TextView callFwdBtn, @NonNull FrameLayout container,
      @NonNull RelativeLayout leftBtnLayout, @NonNull TextView locationChosen,
      @NonNull View menuBorder, @NonNull TextView menuUnread, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvAction, @NonNull TextView tvDownloadingPatientNotice,
      @NonNull TextView tvMenuAction, @NonNull TextView tvTitle,
      @NonNull FrameLayout viewGroupAction, @NonNull FrameLayout viewGroupTitle,
      @NonNull TextView vmoBtn) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.backLayout = backLayout;
    this.btnAction = btnAction;
    this.btnBack = btnBack;
    this.btnDashboard = btnDashboard;
    this.btnMenu = btnMenu;
    this.callDrawerLayout = callDrawerLayout;
    this.callFwdBtn = callFwdBtn;
    this.container = container;
    this.leftBtnLayout = leftBtnLayout;
    this.locationChosen = locationChosen;
    this.menuBorder = menuBorder;
    this.menuUnread = menuUnread;
    this.titleLayout = titleLayout;
    this.tvAction = tvAction;
    this.tvDownloadingPatientNotice = tvDownloadingPatientNotice;
    this.tvMenuAction = tvMenuAction;
    this.tvTitle = tvTitle;
    this.viewGroupAction = viewGroupAction;
    this.viewGroupTitle = viewGroupTitle;
    this.vmoBtn = vmoBtn;
  }

  @Override
  @NonNull
  public CallDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because inflation never attaches. addView attaches
    // the view only when asked, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_weave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeaveBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    // missingId is set before each lookup, and a null result breaks past the return to the throw.
    // The string is the field name, not the resource name. For example, if the back_layout view is
    // absent, the message ends in "backLayout", and the eighteen lookups after it are skipped.
    missingId: {
      missingId = "actionBar";
      LinearLayout actionBar = (LinearLayout) rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        break missingId;
      }

      missingId = "backLayout";
      LinearLayout backLayout = (LinearLayout) rootView.findViewById(R.id.back_layout);
      if (backLayout == null) {
        break missingId;
      }

      missingId = "btnAction";
      ImageView btnAction = (ImageView) rootView.findViewById(R.id.btnAction);
      if (btnAction == null) {
        break missingId;
      }

      missingId = "btnBack";
      ImageView btnBack = (ImageView) rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "btnDashboard";
      TextView btnDashboard = (TextView) rootView.findViewById(R.id.btnDashboard);
      if (btnDashboard == null) {
        break missingId;
      }

      missingId = "btnMenu";
      ImageView btnMenu = (ImageView) rootView.findViewById(R.id.btnMenu);
      if (btnMenu == null) {
        break missingId;
      }

      missingId = "callDrawerLayout";
      CallDrawerLayout callDrawerLayout =
          (CallDrawerLayout) rootView.findViewById(R.id.callDrawerLayout);
      if (callDrawerLayout == null) {
        break missingId;
      }

      missingId = "callFwdBtn";
      TextView callFwdBtn = (TextView) rootView.findViewById(R.id.call_fwd_btn);
      if (callFwdBtn == null) {
        break missingId;
      }

      missingId = "container";
      FrameLayout container = (FrameLayout) rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "leftBtnLayout";
      RelativeLayout leftBtnLayout = (RelativeLayout) rootView.findViewById(R.id.left_btn_layout);
      if (leftBtnLayout == null) {
        break missingId;
      }

      missingId = "locationChosen";
      TextView locationChosen = (TextView) rootView.findViewById(R.id.location_chosen);
      if (locationChosen == null) {
        break missingId;
      }

      missingId = "menuBorder";
      // There is no cast here, so a view of any type with this ID satisfies menuBorder.
      View menuBorder = rootView.findViewById(R.id.menuBorder);
      if (menuBorder == null) {
        break missingId;
      }

      missingId = "menuUnread";
      TextView menuUnread = (TextView) rootView.findViewById(R.id.menuUnread);
      if (menuUnread == null) {
        break missingId;
      }

      missingId = "titleLayout";
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      missingId = "tvAction";
      TextView tvAction = (TextView) rootView.findViewById(R.id.tvAction);
      if (tvAction == null) {
        break missingId;
      }

      missingId = "tvDownloadingPatientNotice";
      TextView tvDownloadingPatientNotice =
          (TextView) rootView.findViewById(R.id.tvDownloadingPatientNotice);
      if (tvDownloadingPatientNotice == null) {
        break missingId;
      }

      missingId = "tvMenuAction";
      TextView tvMenuAction = (TextView) rootView.findViewById(R.id.tvMenuAction);
      if (tvMenuAction == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "viewGroupAction";
      FrameLayout viewGroupAction = (FrameLayout) rootView.findViewById(R.id.viewGroupAction);
      if (viewGroupAction == null) {
        break missingId;
      }

      missingId = "viewGroupTitle";
      FrameLayout viewGroupTitle = (FrameLayout) rootView.findViewById(R.id.viewGroupTitle);
      if (viewGroupTitle == null) {
        break missingId;
      }

      missingId = "vmoBtn";
      TextView vmoBtn = (TextView) rootView.findViewById(R.id.vmo_btn);
      if (vmoBtn == null) {
        break missingId;
      }

      // The root must be a CallDrawerLayout. Otherwise this cast throws ClassCastException, even
      // though all twenty-one lookups succeeded.
      return new ActivityWeaveBinding((CallDrawerLayout) rootView, actionBar, backLayout, btnAction,
          btnBack, btnDashboard, btnMenu, callDrawerLayout, callFwdBtn, container, leftBtnLayout,
          locationChosen, menuBorder, menuUnread, titleLayout, tvAction,
          tvDownloadingPatientNotice, tvMenuAction, tvTitle, viewGroupAction, viewGroupTitle,
          vmoBtn);
    }
    // This throw is reached only through a break. Callers see an unchecked NullPointerException,
    // so nothing forces them to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
