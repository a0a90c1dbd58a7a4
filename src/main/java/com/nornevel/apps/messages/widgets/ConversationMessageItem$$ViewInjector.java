/*
 * Binds the views of a ConversationMessageItem to its fields by layout id, and clears them again.
 * inject looks up each view inside source, and reset nulls the same six fields.
 */
package com.nornevel.apps.messages.widgets;

import butterknife.ButterKnife;

import com.nornevel.R;

public class ConversationMessageItem$$ViewInjector<T extends ConversationMessageItem> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup uses findRequiredView, so a layout missing any of these ids fails here
        // instead of leaving a null field. The quoted field name goes into that failure's message.
        target.msg = finder.castView(finder.findRequiredView(source, R.id.tvMessage, "field 'msg'"), R.id.tvMessage, "field 'msg'");
        target.time = finder.castView(finder.findRequiredView(source, R.id.messageTime, "field 'time'"), R.id.messageTime, "field 'time'");
        target.senderName = finder.castView(finder.findRequiredView(source, R.id.senderName, "field 'senderName'"), R.id.senderName, "field 'senderName'");
        target.profileImage = finder.castView(finder.findRequiredView(source, R.id.profileImage, "field 'profileImage'"), R.id.profileImage, "field 'profileImage'");
        // paddingView is kept as a plain View, so it is stored without a cast.
        target.paddingView = finder.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
        target.mediaIv = finder.castView(finder.findRequiredView(source, R.id.mms_iv, "field 'mediaIv'"), R.id.mms_iv, "field 'mediaIv'");
    }

    /**
     * Clears exactly the six fields inject sets, so the target stops holding its views.
     */
    @Override public void reset(T target) {
        target.msg = null;
        target.time = null;
        target.senderName = null;
        target.profileImage = null;
        target.paddingView = null;
        target.mediaIv = null;
    }
}
