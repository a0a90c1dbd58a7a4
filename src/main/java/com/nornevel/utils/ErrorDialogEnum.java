/*
 * Defines fixed dialogs, each bundling a title, a message, positive and negative button labels and
 * a drawable resource id, all read through getters. Entries without an image pass 0 as the id, and
 * DELETE_MEDIA_IN_USE has an empty negative label.
 */
package com.nornevel.utils;

import com.nornevel.R;

public enum ErrorDialogEnum {
	MIC_PERMISSION_ERROR("Oops!","In order to record media files, you must grant the Weave app access to your microphone","Grant Access", "No Thanks",R.drawable.microphone_error),
	PHONE_PERMISSION_ERROR("Oops!","In order to make a call, you must grant the Weave app access to your phone","Grant Access", "No Thanks",R.drawable.phone_error),
	SUBMIT_STORE_REVIEW("We’re glad you are enjoying the app!", "Would you be willing to leave us a review in the Play Store?", "Sure", "No Thanks",R.drawable.submit_store_review),
	DELETE_MEDIA_IN_USE("Oops - You Can't Delete That File","This media file is being used as a greeting in your system so it cannot be deleted. If you want to delete it you must first remove it from the area where it is being used. ","OK", "",0),
	SEND_CONSENT("Sending Images","Oops! In order to use this feature you must receive consent. Do you wish to send a consent request to this person?","Yes", "No",0),
	SHOW_NOTIFICATION_ALERT("Please Note!","Follow Up notifications are currently off for this device. If you'd like to receive a push notification when this Follow Up expires, you can turn notifications on in Notification Settings.","Go To Settings", "Cancel",0);
	/**
	 * Each field is set once in the constructor and only read afterwards.
	 */
	private String title;
	private String message;
	private String negativeBtn;
	private String positiveBtn;
	private int drawableId;
	
	
	/**
	 * The positive label comes before the negative one here, the reverse of the field order. Each
	 * is assigned by name, so the argument order in the constants is what decides which button
	 * gets which label.
	 */
	private ErrorDialogEnum(String title, String message,String positiveBtn, String negativeBtn, int drawableId) {
		this.title = title;
		this.message = message;
		this.negativeBtn = negativeBtn;
		this.positiveBtn = positiveBtn;
		this.drawableId = drawableId;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getMessage() {
		return message;
	}
	
	public String getPositiveBtn() {
		return positiveBtn;
	}
	
	public String getNegativeBtn() {
		return negativeBtn;
	}
	
	public int getDrawableId() {
		return drawableId;
	}
}
