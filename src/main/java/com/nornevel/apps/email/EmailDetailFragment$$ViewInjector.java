/*
 * Binds three views of the email detail layout onto an EmailDetailFragment's package-private
 * fields by id, and clears them again on reset.
 */
package com.nornevel.apps.email;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.nornevel.R;

public class EmailDetailFragment$$ViewInjector<T extends EmailDetailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, and castView fails with it when the view has another type, so a layout change
    // surfaces here by name.
    view = finder.findRequiredView(source, R.id.llAdditionalInfo, "field 'additionalInfoContainer'");
    target.additionalInfoContainer = (LinearLayout) finder.castView(view, R.id.llAdditionalInfo, "field 'additionalInfoContainer'");
    view = finder.findRequiredView(source, R.id.rlInfo, "field 'infoContainer'");
    target.infoContainer = (RelativeLayout) finder.castView(view, R.id.rlInfo, "field 'infoContainer'");
    view = finder.findRequiredView(source, R.id.ivExpand, "field 'infoExpandArrow'");
    target.infoExpandArrow = (ImageView) finder.castView(view, R.id.ivExpand, "field 'infoExpandArrow'");
  }

  @Override public void reset(T target) {
    target.additionalInfoContainer = null;
    target.infoContainer = null;
    target.infoExpandArrow = null;
  }
}
