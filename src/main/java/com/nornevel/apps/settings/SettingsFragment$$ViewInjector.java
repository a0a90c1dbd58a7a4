/*
 * Binds SettingsFragment's views from a layout source. It stores the version text view in the
 * target's field, then attaches a click listener to six setting buttons, and each listener passes
 * the clicked view to the target's settingClicked. findRequiredView fails for an id that is not
 * present, so the layout must hold all seven ids. reset clears only the field; the listeners stay
 * attached to the views.
 */
package com.nornevel.apps.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public class SettingsFragment$$ViewInjector<T extends com.nornevel.apps.settings.SettingsFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string goes into the error raised when the view is missing or cannot be
        // cast to the field's type.
        view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
        target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
        view = finder.findRequiredView(source, R.id.btnOfficeHours, "method 'settingClicked'");
        // DebouncingOnClickListener ignores clicks that arrive right after one it has already
        // handled, so a quick double tap does not open a page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.settingClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.btnPatients, "method 'settingClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.settingClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.btnNotifications, "method 'settingClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.settingClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.btnPhone, "method 'settingClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.settingClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.btnAutoText, "method 'settingClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.settingClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.btnReviewSettings, "method 'settingClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.settingClicked(clickedView);
            }
        });
    }

    /**
     * Nulls tvVersion so the fragment keeps no view reference after reset, which means tvVersion
     * must not be used until inject runs again.
     */
    @Override
    public void reset(T target) {
        target.tvVersion = null;
    }
}
