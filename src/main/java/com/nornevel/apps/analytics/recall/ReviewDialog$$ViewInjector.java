/*
 * Binds the five views that ReviewDialog fills in by looking each one up by id in the given source
 * view and casting it into the dialog's package-private field, and reset sets those fields back to
 * null. ButterKnife.inject calls inject, so it must run after the dialog's layout is inflated; the
 * quoted field names label the error ButterKnife raises when a required id is missing.
 */
package com.nornevel.apps.analytics.recall;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public class ReviewDialog$$ViewInjector<T extends ReviewDialog> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvStars, "field 'tvStars'");
    target.tvStars = finder.castView(view, R.id.tvStars, "field 'tvStars'");
    view = finder.findRequiredView(source, R.id.tvReviewDate, "field 'tvReviewDate'");
    target.tvReviewDate = finder.castView(view, R.id.tvReviewDate, "field 'tvReviewDate'");
    view = finder.findRequiredView(source, R.id.tvReview, "field 'tvReview'");
    target.tvReview = finder.castView(view, R.id.tvReview, "field 'tvReview'");
  }

  @Override public void reset(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvStars = null;
    target.tvReviewDate = null;
    target.tvReview = null;
  }
}
