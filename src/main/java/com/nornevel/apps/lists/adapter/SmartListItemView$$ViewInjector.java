/*
 * Binds the view fields of a SmartListItemView to the views with matching IDs in a source
 * hierarchy, and clears them again. inject must run after the layout is inflated, since each
 * lookup is required and ButterKnife fails on a missing ID, naming the field in its message; reset
 * drops every reference it set.
 */
package com.nornevel.apps.lists.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.nornevel.R;

public class SmartListItemView$$ViewInjector<T extends SmartListItemView> implements ButterKnife.Injector<T> {

  /**
   * Each view is looked up, then cast to the declared field type, so an ID bound to a view of the
   * wrong class fails here rather than later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.unchecked, "field 'unchecked'");
    target.unchecked = finder.castView(view, R.id.unchecked, "field 'unchecked'");
    view = finder.findRequiredView(source, R.id.tvDetails, "field 'tvDetails'");
    target.tvDetails = finder.castView(view, R.id.tvDetails, "field 'tvDetails'");
    view = finder.findRequiredView(source, R.id.ivSmsAvailable, "field 'ivSmsAvailable'");
    target.ivSmsAvailable = finder.castView(view, R.id.ivSmsAvailable, "field 'ivSmsAvailable'");
    view = finder.findRequiredView(source, R.id.ivProfile, "field 'ivProfile'");
    target.ivProfile = finder.castView(view, R.id.ivProfile, "field 'ivProfile'");
    view = finder.findRequiredView(source, R.id.ivCheckMark, "field 'ivCheckMark'");
    target.ivCheckMark = finder.castView(view, R.id.ivCheckMark, "field 'ivCheckMark'");
    view = finder.findRequiredView(source, R.id.mainContent, "field 'mainContent'");
    // mainContent is declared as a plain View, so no cast is needed.
    target.mainContent = view;
  }

  /**
   * Nulls the same seven fields that inject assigns, releasing the views held by the target.
   */
  @Override public void reset(T target) {
    target.tvName = null;
    target.unchecked = null;
    target.tvDetails = null;
    target.ivSmsAvailable = null;
    target.ivProfile = null;
    target.ivCheckMark = null;
    target.mainContent = null;
  }
}
