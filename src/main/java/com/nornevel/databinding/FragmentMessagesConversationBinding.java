/*
 * Gives typed access to the views of the fragment_messages_conversation layout, whose root is a
 * LinearLayout. inflate builds the view tree and hands the root to bind, which finds fourteen
 * child views by ID in a fixed order. bind returns a binding only when every view is present.
 * Fields are public and final and are set only through the private constructor, so each one stays
 * non-null for the life of the binding.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.EditText;
import com.nornevel.common.view.TextView;

public final class FragmentMessagesConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addPicTv;

  @NonNull
  public final LinearLayout assingedLayout;

  /**
   * EditText here is the app's own class from common.view, not the platform one. The element under
   * etMessage must be assignable to it.
   */
  @NonNull
  public final EditText etMessage;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final View fragmentSeparator;

  /**
   * isTypingTv and markComplete use the platform TextView, while addPicTv, sendTv and
   * tvOutboundTextLabel use the app's TextView. Mixing these up in the layout or here makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final android.widget.TextView isTypingTv;

  @NonNull
  public final LinearLayout llNoMessages;

  @NonNull
  public final LinearLayout llSendButton;

  @NonNull
  public final LinearLayout llSendMessageBar;

  @NonNull
  public final ListView lvConversation;

  @NonNull
  public final android.widget.TextView markComplete;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final TextView tvOutboundTextLabel;

  /**
   * Several neighbouring parameters share a type (three LinearLayout, llNoMessages to
   * llSendMessageBar), so arguments passed in the wrong order would still compile and bind the
   * wrong views.
   */
  private FragmentMessagesConversationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addPicTv, @NonNull LinearLayout assingedLayout, @NonNull EditText etMessage,
      @NonNull FrameLayout fragmentContainer, @NonNull View fragmentSeparator,
      @NonNull android.widget.TextView isTypingTv, @NonNull LinearLayout llNoMessages,
      @NonNull LinearLayout llSendButton, @NonNull LinearLayout llSendMessageBar,
      @NonNull ListView lvConversation, @NonNull android.widget.TextView markComplete,
      @NonNull ProgressBar pbLoading, @NonNull TextView sendTv,
      @NonNull TextView tvOutboundTextLabel) {
    this.rootView = rootView;
    this.addPicTv = addPicTv;
    this.assingedLayout = assingedLayout;
    this.etMessage = etMessage;
    this.fragmentContainer = fragmentContainer;
    this.fragmentSeparator = fragmentSeparator;
    this.isTypingTv = isTypingTv;
    this.llNoMessages = llNoMessages;
    this.llSendButton = llSendButton;
    this.llSendMessageBar = llSendMessageBar;
    this.lvConversation = lvConversation;
    this.markComplete = markComplete;
    this.pbLoading = pbLoading;
    this.sendTv = sendTv;
    this.tvOutboundTextLabel = tvOutboundTextLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false every time. If attachToParent is true, the root is added
    // with addView afterwards, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.fragment_messages_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesConversationBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      // Some resource IDs here use underscores, but the reported name is the camelCase field. If
      // add_pic_tv is absent the exception reads "Missing required view with ID: addPicTv", so
      // search the layout for the underscored form.
      id = R.id.add_pic_tv;
      missingName = "addPicTv";
      TextView addPicTv = rootView.findViewById(id);
      if (addPicTv == null) {
        break missingId;
      }

      id = R.id.assinged_layout;
      missingName = "assingedLayout";
      LinearLayout assingedLayout = rootView.findViewById(id);
      if (assingedLayout == null) {
        break missingId;
      }

      // A failure at any step leaves id and missingName holding that step's values, and the views
      // already found are dropped with their locals.
      id = R.id.etMessage;
      missingName = "etMessage";
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      missingName = "fragmentContainer";
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_separator;
      missingName = "fragmentSeparator";
      View fragmentSeparator = rootView.findViewById(id);
      if (fragmentSeparator == null) {
        break missingId;
      }

      id = R.id.is_typing_tv;
      missingName = "isTypingTv";
      android.widget.TextView isTypingTv = rootView.findViewById(id);
      if (isTypingTv == null) {
        break missingId;
      }

      id = R.id.llNoMessages;
      missingName = "llNoMessages";
      LinearLayout llNoMessages = rootView.findViewById(id);
      if (llNoMessages == null) {
        break missingId;
      }

      id = R.id.llSendButton;
      missingName = "llSendButton";
      LinearLayout llSendButton = rootView.findViewById(id);
      if (llSendButton == null) {
        break missingId;
      }

      id = R.id.llSendMessageBar;
      missingName = "llSendMessageBar";
      LinearLayout llSendMessageBar = rootView.findViewById(id);
      if (llSendMessageBar == null) {
        break missingId;
      }

      id = R.id.lvConversation;
      missingName = "lvConversation";
      ListView lvConversation = rootView.findViewById(id);
      if (lvConversation == null) {
        break missingId;
      }

      id = R.id.mark_complete;
      missingName = "markComplete";
      android.widget.TextView markComplete = rootView.findViewById(id);
      if (markComplete == null) {
        break missingId;
      }

      // The lookup runs from this binding's root, so the pbLoading ID is matched only within this
      // layout's tree, even though the inbox binding uses the same ID name.
      id = R.id.pbLoading;
      missingName = "pbLoading";
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.sendTv;
      missingName = "sendTv";
      TextView sendTv = rootView.findViewById(id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.tvOutboundTextLabel;
      missingName = "tvOutboundTextLabel";
      TextView tvOutboundTextLabel = rootView.findViewById(id);
      if (tvOutboundTextLabel == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentMessagesConversationBinding((LinearLayout) rootView, addPicTv,
          assingedLayout, etMessage, fragmentContainer, fragmentSeparator, isTypingTv, llNoMessages,
          llSendButton, llSendMessageBar, lvConversation, markComplete, pbLoading, sendTv,
          tvOutboundTextLabel);
    }
    // Throws rather than returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
