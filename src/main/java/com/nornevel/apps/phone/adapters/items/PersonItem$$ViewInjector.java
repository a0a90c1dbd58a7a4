/*
 * Binds PersonItem's view fields from a source view by id and clears them again. inject uses
 * findRequiredView for each id, so a missing view fails with the given field description instead
 * of leaving the field null, and castView checks the view's type. mainContent is stored as a plain
 * View, and reset nulls every field inject set.
 */
package com.nornevel.apps.phone.adapters.items;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public class PersonItem$$ViewInjector<T extends PersonItem> implements ButterKnife.Injector<T> {

	/**
	 * The source must already contain the inflated layout; PersonItem inflates item_list_patient
	 * before calling inject.
	 */
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source){
		View view;
		view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
		target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tvDetails, "field 'tvDetails'");
		target.tvDetails = (TextView) finder.castView(view, R.id.tvDetails, "field 'tvDetails'");
		view = finder.findRequiredView(source, R.id.ivProfile, "field 'ivProfile'");
		target.ivProfile = (ImageView) finder.castView(view, R.id.ivProfile, "field 'ivProfile'");
		view = finder.findRequiredView(source, R.id.ivCall, "field 'ivCall'");
		target.ivCall = (ImageView) finder.castView(view, R.id.ivCall, "field 'ivCall'");
		view = finder.findRequiredView(source, R.id.ivMessage, "field 'ivMessage'");
		target.ivMessage = (ImageView) finder.castView(view, R.id.ivMessage, "field 'ivMessage'");
		view = finder.findRequiredView(source, R.id.ivEmail, "field 'ivEmail'");
		target.ivEmail = (ImageView) finder.castView(view, R.id.ivEmail, "field 'ivEmail'");
		view = finder.findRequiredView(source, R.id.mainContent, "field 'mainContent'");
		target.mainContent = view;
	}

	@Override public void reset(T target){
		target.tvName = null;
		target.tvDetails = null;
		target.ivProfile = null;
		target.ivCall = null;
		target.ivMessage = null;
		target.ivEmail = null;
		target.mainContent = null;
	}
}
