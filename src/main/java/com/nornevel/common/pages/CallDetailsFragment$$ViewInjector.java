/*
 * Binds the views of a CallDetailsFragment to its fields through ButterKnife's Injector contract.
 * inject looks up each view in source by id, failing with the quoted field name if the view is
 * absent, and casts it to the field's type. reset sets the same eight fields back to null so the
 * fragment keeps no views after its view is destroyed.
 */
package com.nornevel.common.pages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.apps.phone.adapters.items.CallDetailsItem;
import com.nornevel.common.view.TextView;

public class CallDetailsFragment$$ViewInjector<T extends CallDetailsFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so the layout must contain all eight views; the finder searches
   * source for each one.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297508, "field 'tvName'");
    target.tvName = finder.castView(view, 2131297508, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.profileImage, "field 'ivProfileImage'");
    target.ivProfileImage = finder.castView(view, R.id.profileImage, "field 'ivProfileImage'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvCallDirection, "field 'tvCallDirection'");
    target.tvCallDirection = finder.castView(view, R.id.tvCallDirection, "field 'tvCallDirection'");
    view = finder.findRequiredView(source, R.id.tvCallDetails, "field 'tvCallDetails'");
    target.tvCallDetails = finder.castView(view, R.id.tvCallDetails, "field 'tvCallDetails'");
    // These two fields are bound from ids whose names differ from the field names: pbLoadProgress
    // for pbProgress and llContent for content.
    view = finder.findRequiredView(source, R.id.pbLoadProgress, "field 'pbProgress'");
    target.pbProgress = finder.castView(view, R.id.pbLoadProgress, "field 'pbProgress'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'content'");
    target.content = finder.castView(view, R.id.llContent, "field 'content'");
    view = finder.findRequiredView(source, R.id.playbackContainer, "field 'playbackContainer'");
    target.playbackContainer = finder.castView(view, R.id.playbackContainer, "field 'playbackContainer'");
  }

  /**
   * Reached through ButterKnife.reset, which CallDetailsFragment calls in onDestroyView.
   */
  @Override public void reset(T target) {
    target.tvName = null;
    target.ivProfileImage = null;
    target.tvNumber = null;
    target.tvCallDirection = null;
    target.tvCallDetails = null;
    target.pbProgress = null;
    target.content = null;
    target.playbackContainer = null;
  }
}
