/*
 * Gives typed access to the views of the fragment_reviews layout, whose root is a FrameLayout,
 * through thirty-one public final fields that point at its required child views. Both inflate
 * overloads inflate the layout and pass the result to bind, and bind can also take a tree that was
 * inflated elsewhere. bind looks up each id in a fixed order and calls the private constructor
 * only after every lookup has returned a view. The first id it cannot find ends the search with a
 * NullPointerException that names the field, so a built instance never holds a null reference. The
 * object keeps nothing but these references and the root.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.nornevel.R;

public final class FragmentReviewsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it holds the same view object that was passed to bind, narrowed
   * to FrameLayout by the cast there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Spinner defaultSpinner;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final ImageView facebookImg;

  @NonNull
  public final TextView facebookReviewsTv;

  @NonNull
  public final ImageView googleImg;

  @NonNull
  public final TextView googleReviewsTv;

  @NonNull
  public final Spinner googleSpinner;

  @NonNull
  public final TextView learnMoreLayout;

  @NonNull
  public final TabLayout listFilterTabs;

  @NonNull
  public final FrameLayout listProgressBar;

  @NonNull
  public final ListView lvReviews;

  @NonNull
  public final LinearLayout mainContainerLayout;

  @NonNull
  public final FrameLayout mainProgressBar;

  /**
   * Fields typed com.nornevel.common.view.TextView and those typed android.widget.TextView
   * each have to match the class the layout uses for that id, because bind casts the lookup result
   * to the field's type.
   */
  @NonNull
  public final com.nornevel.common.view.TextView middleDownTv;

  @NonNull
  public final com.nornevel.common.view.TextView middleUpTv;

  @NonNull
  public final FloatingActionButton newReviewsInvite;

  @NonNull
  public final LinearLayout reviewsHeaderLayout;

  @NonNull
  public final com.nornevel.common.view.TextView reviewsTv;

  @NonNull
  public final com.nornevel.common.view.TextView rightDownTv;

  @NonNull
  public final com.nornevel.common.view.TextView rightUpTv;

  @NonNull
  public final ImageView sitePlaceholder;

  @NonNull
  public final FrameLayout spinnerLayout;

  @NonNull
  public final LinearLayout totalFacebookLayout;

  @NonNull
  public final LinearLayout totalGoogleLayout;

  @NonNull
  public final LinearLayout totalReviewsLayout;

  @NonNull
  public final com.nornevel.common.view.TextView totalReviewsStar;

  @NonNull
  public final TextView totalReviewsTv;

  @NonNull
  public final com.nornevel.common.view.TextView totalTv;

  @NonNull
  public final com.nornevel.common.view.TextView tvNewest;

  @NonNull
  public final com.nornevel.common.view.TextView tvNoRecords;

  @NonNull
  public final com.nornevel.common.view.TextView tvOldest;

  /**
   * Only bind calls this, and only after all lookups have succeeded, so every argument arrives
   * non-null. Many parameters share a type, for example ten of the project's TextView class and
   * four of the platform one. Swapping two arguments of the same type in the call in bind would
   * still compile but would point fields at the wrong views, so that call must follow this
   * parameter order exactly.
   */
  private FragmentReviewsBinding(@NonNull FrameLayout rootView, @NonNull Spinner defaultSpinner,
      @NonNull LinearLayout emptyState, @NonNull ImageView facebookImg,
      @NonNull TextView facebookReviewsTv, @NonNull ImageView googleImg,
      @NonNull TextView googleReviewsTv, @NonNull Spinner googleSpinner,
      @NonNull TextView learnMoreLayout, @NonNull TabLayout listFilterTabs,
      @NonNull FrameLayout listProgressBar, @NonNull ListView lvReviews,
      @NonNull LinearLayout mainContainerLayout, @NonNull FrameLayout mainProgressBar,
      @NonNull com.nornevel.common.view.TextView middleDownTv,
      @NonNull com.nornevel.common.view.TextView middleUpTv,
      @NonNull FloatingActionButton newReviewsInvite,
      @NonNull LinearLayout reviewsHeaderLayout,
      @NonNull com.nornevel.common.view.TextView reviewsTv,
      @NonNull com.nornevel.common.view.TextView rightDownTv,
      @NonNull com.nornevel.common.view.TextView rightUpTv, @NonNull ImageView sitePlaceholder,
      @NonNull FrameLayout spinnerLayout, @NonNull LinearLayout totalFacebookLayout,
      @NonNull LinearLayout totalGoogleLayout, @NonNull LinearLayout totalReviewsLayout,
      @NonNull com.nornevel.common.view.TextView totalReviewsStar,
      @NonNull TextView totalReviewsTv, @NonNull com.nornevel.common.view.TextView totalTv,
      @NonNull com.nornevel.common.view.TextView tvNewest,
      @NonNull com.nornevel.common.view.TextView tvNoRecords,
      @NonNull com.nornevel.common.view.TextView tvOldest) {
    this.rootView = rootView;
    this.defaultSpinner = defaultSpinner;
    this.emptyState = emptyState;
    this.facebookImg = facebookImg;
    this.facebookReviewsTv = facebookReviewsTv;
    this.googleImg = googleImg;
    this.googleReviewsTv = googleReviewsTv;
    this.googleSpinner = googleSpinner;
    this.learnMoreLayout = learnMoreLayout;
    this.listFilterTabs = listFilterTabs;
    this.listProgressBar = listProgressBar;
    this.lvReviews = lvReviews;
    this.mainContainerLayout = mainContainerLayout;
    this.mainProgressBar = mainProgressBar;
    this.middleDownTv = middleDownTv;
    this.middleUpTv = middleUpTv;
    this.newReviewsInvite = newReviewsInvite;
    this.reviewsHeaderLayout = reviewsHeaderLayout;
    this.reviewsTv = reviewsTv;
    this.rightDownTv = rightDownTv;
    this.rightUpTv = rightUpTv;
    this.sitePlaceholder = sitePlaceholder;
    this.spinnerLayout = spinnerLayout;
    this.totalFacebookLayout = totalFacebookLayout;
    this.totalGoogleLayout = totalGoogleLayout;
    this.totalReviewsLayout = totalReviewsLayout;
    this.totalReviewsStar = totalReviewsStar;
    this.totalReviewsTv = totalReviewsTv;
    this.totalTv = totalTv;
    this.tvNewest = tvNewest;
    this.tvNoRecords = tvNoRecords;
    this.tvOldest = tvOldest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view that was given to bind. Every bound child was found inside this view's
    // subtree, so these references stay valid only while that tree is in use.
    return rootView;
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. The root then gets no layout params from a parent,
    // and the caller has to add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. The parent is still
    // passed so the inflater can build the root's layout params from it, and attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_reviews, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, but it searches only the inflated root and its descendants, so
    // views with the same ids elsewhere in parent are never picked up.
    return bind(root);
  }

  /**
   * Inflates nothing; it works on whatever tree it is given. The root must be a FrameLayout, but
   * that is checked only by the cast at the very end, after all thirty-one lookups.
   */
  @NonNull
  public static FragmentReviewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missingId: {
      // missingId is set before each lookup so that, at a break, it holds the field name of the
      // view just tried. Example: if default_spinner is found but empty_state is not, the break
      // after the second lookup leaves missingId as emptyState, and the message reads Missing
      // required view with ID: emptyState.
      missingId = "defaultSpinner";
      Spinner defaultSpinner = rootView.findViewById(R.id.default_spinner);
      if (defaultSpinner == null) {
        break missingId;
      }

      missingId = "emptyState";
      LinearLayout emptyState = rootView.findViewById(R.id.empty_state);
      if (emptyState == null) {
        break missingId;
      }

      missingId = "facebookImg";
      ImageView facebookImg = rootView.findViewById(R.id.facebook_img);
      if (facebookImg == null) {
        break missingId;
      }

      missingId = "facebookReviewsTv";
      TextView facebookReviewsTv = rootView.findViewById(R.id.facebook_reviews_tv);
      if (facebookReviewsTv == null) {
        break missingId;
      }

      missingId = "googleImg";
      ImageView googleImg = rootView.findViewById(R.id.google_img);
      if (googleImg == null) {
        break missingId;
      }

      missingId = "googleReviewsTv";
      TextView googleReviewsTv = rootView.findViewById(R.id.google_reviews_tv);
      if (googleReviewsTv == null) {
        break missingId;
      }

      missingId = "googleSpinner";
      Spinner googleSpinner = rootView.findViewById(R.id.google_spinner);
      if (googleSpinner == null) {
        break missingId;
      }

      missingId = "learnMoreLayout";
      TextView learnMoreLayout = rootView.findViewById(R.id.learn_more_layout);
      if (learnMoreLayout == null) {
        break missingId;
      }

      missingId = "listFilterTabs";
      TabLayout listFilterTabs = rootView.findViewById(R.id.list_filter_tabs);
      if (listFilterTabs == null) {
        break missingId;
      }

      missingId = "listProgressBar";
      FrameLayout listProgressBar = rootView.findViewById(R.id.list_progress_bar);
      if (listProgressBar == null) {
        break missingId;
      }

      missingId = "lvReviews";
      // Ids here mix camel case, such as lvReviews, mainProgressBar and tvNewest, with snake_case,
      // such as default_spinner. Whatever the id's spelling, the name stored in missingId is
      // always the field name, so a missing default_spinner is reported as defaultSpinner.
      ListView lvReviews = rootView.findViewById(R.id.lvReviews);
      if (lvReviews == null) {
        break missingId;
      }

      missingId = "mainContainerLayout";
      LinearLayout mainContainerLayout = rootView.findViewById(R.id.main_container_layout);
      if (mainContainerLayout == null) {
        break missingId;
      }

      missingId = "mainProgressBar";
      FrameLayout mainProgressBar = rootView.findViewById(R.id.mainProgressBar);
      if (mainProgressBar == null) {
        break missingId;
      }

      missingId = "middleDownTv";
      com.nornevel.common.view.TextView middleDownTv = rootView.findViewById(R.id.middle_down_tv);
      if (middleDownTv == null) {
        break missingId;
      }

      missingId = "middleUpTv";
      com.nornevel.common.view.TextView middleUpTv = rootView.findViewById(R.id.middle_up_tv);
      if (middleUpTv == null) {
        break missingId;
      }

      missingId = "newReviewsInvite";
      FloatingActionButton newReviewsInvite = rootView.findViewById(R.id.new_reviews_invite);
      if (newReviewsInvite == null) {
        break missingId;
      }

      missingId = "reviewsHeaderLayout";
      LinearLayout reviewsHeaderLayout = rootView.findViewById(R.id.reviews_header_layout);
      if (reviewsHeaderLayout == null) {
        break missingId;
      }

      missingId = "reviewsTv";
      com.nornevel.common.view.TextView reviewsTv = rootView.findViewById(R.id.reviews_tv);
      if (reviewsTv == null) {
        break missingId;
      }

      missingId = "rightDownTv";
      com.nornevel.common.view.TextView rightDownTv = rootView.findViewById(R.id.right_down_tv);
      if (rightDownTv == null) {
        break missingId;
      }

      missingId = "rightUpTv";
      com.nornevel.common.view.TextView rightUpTv = rootView.findViewById(R.id.right_up_tv);
      if (rightUpTv == null) {
        break missingId;
      }

      missingId = "sitePlaceholder";
      ImageView sitePlaceholder = rootView.findViewById(R.id.site_placeholder);
      if (sitePlaceholder == null) {
        break missingId;
      }

      missingId = "spinnerLayout";
      FrameLayout spinnerLayout = rootView.findViewById(R.id.spinner_layout);
      if (spinnerLayout == null) {
        break missingId;
      }

      missingId = "totalFacebookLayout";
      LinearLayout totalFacebookLayout = rootView.findViewById(R.id.total_facebook_layout);
      if (totalFacebookLayout == null) {
        break missingId;
      }

      missingId = "totalGoogleLayout";
      LinearLayout totalGoogleLayout = rootView.findViewById(R.id.total_google_layout);
      if (totalGoogleLayout == null) {
        break missingId;
      }

      missingId = "totalReviewsLayout";
      LinearLayout totalReviewsLayout = rootView.findViewById(R.id.total_reviews_layout);
      if (totalReviewsLayout == null) {
        break missingId;
      }

      missingId = "totalReviewsStar";
      com.nornevel.common.view.TextView totalReviewsStar = rootView.findViewById(R.id.total_reviews_star);
      if (totalReviewsStar == null) {
        break missingId;
      }

      missingId = "totalReviewsTv";
      // This field uses the platform TextView while its neighbours totalReviewsStar and totalTv
      // use the project's class. Changing the class of one of these views in the layout therefore
      // means changing only that field's declared type.
      TextView totalReviewsTv = rootView.findViewById(R.id.total_reviews_tv);
      if (totalReviewsTv == null) {
        break missingId;
      }

      missingId = "totalTv";
      com.nornevel.common.view.TextView totalTv = rootView.findViewById(R.id.total_tv);
      if (totalTv == null) {
        break missingId;
      }

      missingId = "tvNewest";
      com.nornevel.common.view.TextView tvNewest = rootView.findViewById(R.id.tvNewest);
      if (tvNewest == null) {
        break missingId;
      }

      missingId = "tvNoRecords";
      com.nornevel.common.view.TextView tvNoRecords = rootView.findViewById(R.id.tvNoRecords);
      if (tvNoRecords == null) {
        break missingId;
      }

      missingId = "tvOldest";
      com.nornevel.common.view.TextView tvOldest = rootView.findViewById(R.id.tvOldest);
      if (tvOldest == null) {
        break missingId;
      }

      // Reached only when every lookup has returned non-null. The FrameLayout cast is the last
      // check, and if the root is some other type it throws ClassCastException rather than the
      // NullPointerException below.
      return new FragmentReviewsBinding((FrameLayout) rootView, defaultSpinner, emptyState,
          facebookImg, facebookReviewsTv, googleImg, googleReviewsTv, googleSpinner,
          learnMoreLayout, listFilterTabs, listProgressBar, lvReviews, mainContainerLayout,
          mainProgressBar, middleDownTv, middleUpTv, newReviewsInvite, reviewsHeaderLayout,
          reviewsTv, rightDownTv, rightUpTv, sitePlaceholder, spinnerLayout, totalFacebookLayout,
          totalGoogleLayout, totalReviewsLayout, totalReviewsStar, totalReviewsTv, totalTv, tvNewest,
          tvNoRecords, tvOldest);
    }
    // Reached only through a break, so missingId always holds one of the thirty-one field names
    // and concat never receives null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
