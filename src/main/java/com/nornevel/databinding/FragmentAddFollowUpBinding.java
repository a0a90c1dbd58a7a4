/*
 * Exposes the follow-up entry layout as typed fields: a ScrollView root holding a profile image,
 * name and detail texts, three CircleLayout buttons with icon texts, home, mobile and work number
 * buttons, a method area, a note field, and time and save buttons. inflate creates the tree and
 * gives its root to bind, which resolves all 22 child IDs one after another and builds the
 * instance only if every one is found. Two kinds of TextView appear: the imported common.view
 * class and, where fully qualified, the platform class.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.apps.dashboard.widgets.CircleLayout;
import com.nornevel.common.view.TextView;

public final class FragmentAddFollowUpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as the imported CircleLayout, so the view under call_btn_layout must be that class or a
   * subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CircleLayout callBtnLayout;

  @NonNull
  public final TextView callIconText;

  @NonNull
  public final CircleLayout emailBtnLayout;

  @NonNull
  public final TextView emailIconText;

  @NonNull
  public final Button homeNumBtn;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final RelativeLayout methodLayout;

  /**
   * Fully qualified because the simple name TextView already means the imported common.view class.
   * This field and methodTitle accept any platform TextView, while fields typed TextView need the
   * common.view one.
   */
  @NonNull
  public final android.widget.TextView methodNumAddress;

  @NonNull
  public final android.widget.TextView methodTitle;

  @NonNull
  public final Button mobileNumBtn;

  @NonNull
  public final CircleLayout msgBtnLayout;

  @NonNull
  public final TextView msgIconText;

  /**
   * Unlike the TextView fields, this is the platform EditText from android.widget.
   */
  @NonNull
  public final EditText noteEt;

  @NonNull
  public final LinearLayout numbersLayout;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final LinearLayout personLayout;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final Button selectTime;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final Button workNumBtn;

  /**
   * Several parameters share a type, such as the five Buttons and five common.view TextViews, so
   * swapping two of them still compiles. Argument order in bind's return must match this list
   * exactly.
   */
  private FragmentAddFollowUpBinding(@NonNull ScrollView rootView,
      @NonNull CircleLayout callBtnLayout, @NonNull TextView callIconText,
      @NonNull CircleLayout emailBtnLayout, @NonNull TextView emailIconText,
      @NonNull Button homeNumBtn, @NonNull ImageView ivProfile, @NonNull LinearLayout llDetails,
      @NonNull RelativeLayout methodLayout, @NonNull android.widget.TextView methodNumAddress,
      @NonNull android.widget.TextView methodTitle, @NonNull Button mobileNumBtn, @NonNull CircleLayout msgBtnLayout,
      @NonNull TextView msgIconText, @NonNull EditText noteEt, @NonNull LinearLayout numbersLayout,
      @NonNull LinearLayout optionsLayout, @NonNull LinearLayout personLayout,
      @NonNull Button saveBtn, @NonNull Button selectTime, @NonNull TextView tvDetails,
      @NonNull TextView tvName, @NonNull Button workNumBtn) {
    this.rootView = rootView;
    this.callBtnLayout = callBtnLayout;
    this.callIconText = callIconText;
    this.emailBtnLayout = emailBtnLayout;
    this.emailIconText = emailIconText;
    this.homeNumBtn = homeNumBtn;
    this.ivProfile = ivProfile;
    this.llDetails = llDetails;
    this.methodLayout = methodLayout;
    this.methodNumAddress = methodNumAddress;
    this.methodTitle = methodTitle;
    this.mobileNumBtn = mobileNumBtn;
    this.msgBtnLayout = msgBtnLayout;
    this.msgIconText = msgIconText;
    this.noteEt = noteEt;
    this.numbersLayout = numbersLayout;
    this.optionsLayout = optionsLayout;
    this.personLayout = personLayout;
    this.saveBtn = saveBtn;
    this.selectTime = selectTime;
    this.tvDetails = tvDetails;
    this.tvName = tvName;
    this.workNumBtn = workNumBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static FragmentAddFollowUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, which bind requires. The parent
    // only supplies layout params, and attaching it afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_follow_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFollowUpBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is named in the exception.
    String missingId;
    missingId: {
      // Lookups run in alphabetical order of field names. When several IDs are absent, only the
      // alphabetically first is reported.
      missingId = "callBtnLayout";
      CircleLayout callBtnLayout = rootView.findViewById(R.id.call_btn_layout);
      if (callBtnLayout == null) {
        break missingId;
      }

      missingId = "callIconText";
      TextView callIconText = rootView.findViewById(R.id.call_icon_text);
      if (callIconText == null) {
        break missingId;
      }

      missingId = "emailBtnLayout";
      CircleLayout emailBtnLayout = rootView.findViewById(R.id.email_btn_layout);
      if (emailBtnLayout == null) {
        break missingId;
      }

      missingId = "emailIconText";
      TextView emailIconText = rootView.findViewById(R.id.email_icon_text);
      if (emailIconText == null) {
        break missingId;
      }

      missingId = "homeNumBtn";
      Button homeNumBtn = rootView.findViewById(R.id.home_num_btn);
      if (homeNumBtn == null) {
        break missingId;
      }

      missingId = "ivProfile";
      ImageView ivProfile = rootView.findViewById(R.id.iv_profile);
      if (ivProfile == null) {
        break missingId;
      }

      missingId = "llDetails";
      LinearLayout llDetails = rootView.findViewById(R.id.ll_details);
      if (llDetails == null) {
        break missingId;
      }

      missingId = "methodLayout";
      RelativeLayout methodLayout = rootView.findViewById(R.id.method_layout);
      if (methodLayout == null) {
        break missingId;
      }

      missingId = "methodNumAddress";
      // The local's declared type sets the cast applied to findViewById's result. A view with this
      // ID that is not a TextView throws ClassCastException here rather than reaching the
      // missing-ID message.
      android.widget.TextView methodNumAddress = rootView.findViewById(R.id.method_num_address);
      if (methodNumAddress == null) {
        break missingId;
      }

      missingId = "methodTitle";
      android.widget.TextView methodTitle = rootView.findViewById(R.id.method_title);
      if (methodTitle == null) {
        break missingId;
      }

      missingId = "mobileNumBtn";
      Button mobileNumBtn = rootView.findViewById(R.id.mobile_num_btn);
      if (mobileNumBtn == null) {
        break missingId;
      }

      missingId = "msgBtnLayout";
      CircleLayout msgBtnLayout = rootView.findViewById(R.id.msg_btn_layout);
      if (msgBtnLayout == null) {
        break missingId;
      }

      missingId = "msgIconText";
      TextView msgIconText = rootView.findViewById(R.id.msg_icon_text);
      if (msgIconText == null) {
        break missingId;
      }

      missingId = "noteEt";
      EditText noteEt = rootView.findViewById(R.id.note_et);
      if (noteEt == null) {
        break missingId;
      }

      missingId = "numbersLayout";
      LinearLayout numbersLayout = rootView.findViewById(R.id.numbers_layout);
      if (numbersLayout == null) {
        break missingId;
      }

      missingId = "optionsLayout";
      LinearLayout optionsLayout = rootView.findViewById(R.id.options_layout);
      if (optionsLayout == null) {
        break missingId;
      }

      missingId = "personLayout";
      LinearLayout personLayout = rootView.findViewById(R.id.person_layout);
      if (personLayout == null) {
        break missingId;
      }

      missingId = "saveBtn";
      Button saveBtn = rootView.findViewById(R.id.save_btn);
      if (saveBtn == null) {
        break missingId;
      }

      missingId = "selectTime";
      Button selectTime = rootView.findViewById(R.id.select_time);
      if (selectTime == null) {
        break missingId;
      }

      missingId = "tvDetails";
      TextView tvDetails = rootView.findViewById(R.id.tv_details);
      if (tvDetails == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "workNumBtn";
      Button workNumBtn = rootView.findViewById(R.id.work_num_btn);
      if (workNumBtn == null) {
        break missingId;
      }

      // The cast requires rootView to be the ScrollView at the layout's root. Passing an inner
      // view throws even if every child lookup succeeded.
      return new FragmentAddFollowUpBinding((ScrollView) rootView, callBtnLayout, callIconText,
          emailBtnLayout, emailIconText, homeNumBtn, ivProfile, llDetails, methodLayout,
          methodNumAddress, methodTitle, mobileNumBtn, msgBtnLayout, msgIconText, noteEt,
          numbersLayout, optionsLayout, personLayout, saveBtn, selectTime, tvDetails, tvName,
          workNumBtn);
    }
    // For example, if everything up to methodLayout resolves but method_num_address is missing,
    // the message ends in "methodNumAddress" and the remaining 13 lookups are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
