/*
 * Binds HistoryItem's seven view fields to views found in a source by id, and clears them again.
 * inject looks up each required view, casts it to the field's declared type and assigns it to the
 * target. reset sets the same seven fields back to null, so the target no longer holds those
 * views.
 */
package com.nornevel.common.adapter.item;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.apps.phone.adapters.items.CallDetailsItem;
import com.nornevel.common.view.TextView;

public class HistoryItem$$ViewInjector<T extends HistoryItem> implements ButterKnife.Injector<T> {
  /**
   * Each field name string is passed along so that a missing view or a failed cast can be reported
   * against that field. A required view that is absent makes the lookup fail rather than leave the
   * field null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131297508, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, 2131297508, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = (TextView) finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    view = (View) finder.findRequiredView(source, R.id.tvWhen, "field 'tvWhen'");
    target.tvWhen = (TextView) finder.castView(view, R.id.tvWhen, "field 'tvWhen'");
    view = (View) finder.findRequiredView(source, R.id.ivCallType, "field 'ivCallType'");
    // ivCallType is cast to TextView, matching its declared type in HistoryItem.
    target.ivCallType = (TextView) finder.castView(view, R.id.ivCallType, "field 'ivCallType'");
    view = (View) finder.findRequiredView(source, R.id.callDetailsItem, "field 'callDetailsItem'");
    target.callDetailsItem = (CallDetailsItem) finder.castView(view, R.id.callDetailsItem, "field 'callDetailsItem'");
    view = (View) finder.findRequiredView(source, R.id.ivProfileImage, "field 'ivProfileImage'");
    target.ivProfileImage = (ImageView) finder.castView(view, R.id.ivProfileImage, "field 'ivProfileImage'");
    view = (View) finder.findRequiredView(source, 2131297572, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, 2131297572, "field 'tvTime'");
  }

  @Override public void reset(T target) {
    target.tvName = null;
    target.tvMessage = null;
    target.tvWhen = null;
    target.ivCallType = null;
    target.callDetailsItem = null;
    target.ivProfileImage = null;
    target.tvTime = null;
  }
}
