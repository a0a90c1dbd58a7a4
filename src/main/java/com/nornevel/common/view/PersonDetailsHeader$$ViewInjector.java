/*
 * Fills PersonDetailsHeader's package-visible view fields by looking up each child by id through
 * the ButterKnife Finder. It routes taps on both the profile image and the add-image area to
 * target.selectImage. reset nulls the same fields, and the header's image callbacks check for
 * those nulls.
 */
package com.nornevel.common.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevel.R;

public class PersonDetailsHeader$$ViewInjector<T extends com.nornevel.common.view.PersonDetailsHeader> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception naming the field when the id is absent from the
        // inflated layout, so every id here must exist in the header layout.
        target.btnCall = (View) finder.findRequiredView(source, R.id.btnCall, "field 'btnCall'");
        target.btnMessage = (View) finder.findRequiredView(source, R.id.btnMessage, "field 'btnMessage'");
        target.btnEmail = (View) finder.findRequiredView(source, R.id.btnEmail, "field 'btnEmail'");
        // The field name btnQuickfill and the id btnQuickFill differ in case; both spellings must
        // be kept as they are.
        target.btnQuickfill = (View) finder.findRequiredView(source, R.id.btnQuickFill, "field 'btnQuickfill'");
        target.btnFollowUp = (View) finder.findRequiredView(source, R.id.btnFollowUp, "field 'btnFollowUp'");
        // The uncast view is kept so the click listener can be attached after the field is
        // assigned its RoundedImageView cast.
        View view = (View) finder.findRequiredView(source, R.id.ivProfile, "field 'ivProfile' and method 'selectImage'");
        target.ivProfile = (RoundedImageView) finder.castView(view, R.id.ivProfile, "field 'ivProfile'");
        // The debouncing listener drops a repeated tap that arrives during the same frame, so a
        // double tap does not open two picture dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectImage(v);
            }
        });
        target.tvPersonName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPersonName, "field 'tvPersonName'"), R.id.tvPersonName, "field 'tvPersonName'");
        target.tvQuickPersonInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvQuickPersonInfo, "field 'tvQuickPersonInfo'"), R.id.tvQuickPersonInfo, "field 'tvQuickPersonInfo'");
        // The same local is reused for the second view that also triggers selectImage.
        view = (View) finder.findRequiredView(source, R.id.llAddImage, "field 'llAddImage' and method 'selectImage'");
        target.llAddImage = (LinearLayout) finder.castView(view, R.id.llAddImage, "field 'llAddImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectImage(v);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.btnCall = null;
        target.btnMessage = null;
        target.btnEmail = null;
        target.btnQuickfill = null;
        target.btnFollowUp = null;
        target.ivProfile = null;
        target.tvPersonName = null;
        target.tvQuickPersonInfo = null;
        target.llAddImage = null;
    }
}
