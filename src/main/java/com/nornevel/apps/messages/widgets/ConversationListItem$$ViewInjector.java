/*
 * Fills ConversationListItem's view fields by looking up child views by resource id through
 * Butterknife's Finder, and clears them again in reset. inject must run before the item uses these
 * fields. findRequiredView fails when an id is missing from the layout, and the quoted field name
 * appears in its message.
 */
package com.nornevel.apps.messages.widgets;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public class ConversationListItem$$ViewInjector<T extends ConversationListItem>
        implements ButterKnife.Injector<T> {
    /**
     * source is the object the finder searches; each castView after a lookup converts the found
     * view to the type in angle brackets for its field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.<TextView>castView(view, R.id.tvName, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
        target.tvMessage = finder.<TextView>castView(view, R.id.tvMessage, "field 'tvMessage'");
        view = (View) finder.findRequiredView(source, R.id.tvTimestamp, "field 'tvTimestamp'");
        target.tvTimestamp = finder.<TextView>castView(view, R.id.tvTimestamp, "field 'tvTimestamp'");
        view = (View) finder.findRequiredView(source, R.id.ivUserIcon, "field 'userIcon'");
        target.userIcon = finder.<ImageView>castView(view, R.id.ivUserIcon, "field 'userIcon'");
        view = (View) finder.findRequiredView(source, R.id.statusIndicator, "field 'statusIndicator'");
        // Assigned without castView, so this field takes the found view as a plain View.
        target.statusIndicator = view;
        view = (View) finder.findRequiredView(source, R.id.missed_call_icon, "field 'missedCallIcon'");
        // Cast to the app's own TextView class, while tagTv below is cast to
        // android.widget.TextView; a layout change must keep each view's class compatible with its
        // cast.
        target.missedCallIcon = finder.<TextView>castView(view, R.id.missed_call_icon, "field 'missedCallIcon'");
        view = (View) finder.findRequiredView(source, R.id.tvTag, "field 'tagTv'");
        target.tagTv = finder.<android.widget.TextView>castView(view, R.id.tvTag, "field 'tagTv'");
        view = (View) finder.findRequiredView(source, R.id.bulkActionsCheckBox, "field 'bulkActionsCheckBox'");
        target.bulkActionsCheckBox = finder.<CheckBox>castView(view, R.id.bulkActionsCheckBox, "field 'bulkActionsCheckBox'");
    }

    /**
     * Sets all eight fields back to null, so the item must not use them again until inject runs.
     */
    @Override public void reset(T target) {
        target.tvName = null;
        target.tvMessage = null;
        target.tvTimestamp = null;
        target.userIcon = null;
        target.statusIndicator = null;
        target.missedCallIcon = null;
        target.tagTv = null;
        target.bulkActionsCheckBox = null;
    }
}
