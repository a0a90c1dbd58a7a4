/*
 * Binds the stChatNotifications SettingView of NotificationSettingsFragment by its id on inject
 * and nulls it on reset. The fragment's chat toggle is usable only between those two calls.
 */
package com.nornevel.apps.settings.pages;

import android.view.View;

import butterknife.ButterKnife;

import com.nornevel.R;

public class NotificationSettingsFragment$$ViewInjector<T extends NotificationSettingsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stChatNotifications, "field 'stChatNotifications'");
    target.stChatNotifications = finder.castView(view, R.id.stChatNotifications, "field 'stChatNotifications'");
  }

  @Override public void reset(T target) {
    target.stChatNotifications = null;
  }
}
