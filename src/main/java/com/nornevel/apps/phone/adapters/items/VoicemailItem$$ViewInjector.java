/*
 * Binds the views of a voicemail list row to the fields of a VoicemailItem, and clears those
 * fields again. inject looks up each required view in the source by resource id, casts it to the
 * field's type and stores it on the target. reset sets every one of those fields to null.
 */
package com.nornevel.apps.phone.adapters.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public class VoicemailItem$$ViewInjector<T extends VoicemailItem>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when the id is missing from the
        // source, and castView fails when the view is not of the field's type, so a layout
        // mismatch fails at bind time rather than on later use.
        target.rlItemLayout = (ViewGroup) finder.castView(
                (View) finder.findRequiredView(source, R.id.rlItemLayout, "field 'rlItemLayout'"),
                R.id.rlItemLayout, "field 'rlItemLayout'");
        target.tvName = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvNumber = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
        target.tvDate = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
        target.tvTime = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        target.ivProfile = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.ivProfile, "field 'ivProfile'"), R.id.ivProfile, "field 'ivProfile'");
        // The field's type is plain View, so no castView step is needed here.
        target.unread = (View) finder.findRequiredView(source, R.id.unread, "field 'unread'");
        // Binds the row's action panel, whose buttons are then wired per voicemail through
        // VoicemailMenuItem.setVoicemail.
        target.voicemailMenuItem = (VoicemailMenuItem) finder.castView(
                (View) finder.findRequiredView(source, R.id.voicemailMenuItem, "field 'voicemailMenuItem'"), R.id.voicemailMenuItem, "field 'voicemailMenuItem'");
    }

    @Override
    public void reset(T target) {
        // After reset, every bound field is null, so the target must be injected again before any
        // of these views are used.
        target.rlItemLayout = null;
        target.tvName = null;
        target.tvNumber = null;
        target.tvDate = null;
        target.tvTime = null;
        target.ivProfile = null;
        target.unread = null;
        target.voicemailMenuItem = null;
    }
}
