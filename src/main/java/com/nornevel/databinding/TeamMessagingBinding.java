/*
 * Wraps the team_messaging layout, a FrameLayout holding two list views, three LinearLayout
 * containers, a message field with a send view, two radio buttons, a radio group and two search
 * bars. inflate creates the layout and delegates to bind. bind resolves all twelve child views by
 * id in declaration order. A binding exists only when every one was found; the first missing view
 * aborts bind with a NullPointerException naming its field.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.EditText;
import com.nornevel.common.view.SearchBar;
import com.nornevel.common.view.TextView;

public final class TeamMessagingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * EditText, TextView and SearchBar here are the classes from com.nornevel.common.view, not the
   * platform widgets. bind fails if the layout uses other classes at these ids.
   */
  @NonNull
  public final EditText etMessage;

  @NonNull
  public final LinearLayout llChatContainer;

  @NonNull
  public final LinearLayout llSendMessageBar;

  @NonNull
  public final LinearLayout llTeamListContainer;

  @NonNull
  public final ListView lvMessages;

  @NonNull
  public final ListView lvTeamMessaging;

  /**
   * rbEmployees and rbTeamChat are looked up separately from rgGroupChat. bind does not check that
   * they sit inside that group.
   */
  @NonNull
  public final RadioButton rbEmployees;

  @NonNull
  public final RadioButton rbTeamChat;

  @NonNull
  public final RadioGroup rgGroupChat;

  @NonNull
  public final SearchBar sbEmployeeSearch;

  @NonNull
  public final SearchBar sbOtherSearch;

  @NonNull
  public final TextView tvSendBtn;

  private TeamMessagingBinding(@NonNull FrameLayout rootView, @NonNull EditText etMessage,
      @NonNull LinearLayout llChatContainer, @NonNull LinearLayout llSendMessageBar,
      @NonNull LinearLayout llTeamListContainer, @NonNull ListView lvMessages,
      @NonNull ListView lvTeamMessaging, @NonNull RadioButton rbEmployees,
      @NonNull RadioButton rbTeamChat, @NonNull RadioGroup rgGroupChat,
      @NonNull SearchBar sbEmployeeSearch, @NonNull SearchBar sbOtherSearch,
      @NonNull TextView tvSendBtn) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.llChatContainer = llChatContainer;
    this.llSendMessageBar = llSendMessageBar;
    this.llTeamListContainer = llTeamListContainer;
    this.lvMessages = lvMessages;
    this.lvTeamMessaging = lvTeamMessaging;
    this.rbEmployees = rbEmployees;
    this.rbTeamChat = rbTeamChat;
    this.rgGroupChat = rgGroupChat;
    this.sbEmployeeSearch = sbEmployeeSearch;
    this.sbOtherSearch = sbOtherSearch;
    this.tvSendBtn = tvSendBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached; the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.team_messaging, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamMessagingBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId holds the field name of the lookup in progress, so a break reports it.
    missingId: {
      id = R.id.etMessage;
      missingId = "etMessage";
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.llChatContainer;
      missingId = "llChatContainer";
      LinearLayout llChatContainer = rootView.findViewById(id);
      if (llChatContainer == null) {
        break missingId;
      }

      id = R.id.llSendMessageBar;
      missingId = "llSendMessageBar";
      LinearLayout llSendMessageBar = rootView.findViewById(id);
      if (llSendMessageBar == null) {
        break missingId;
      }

      id = R.id.llTeamListContainer;
      missingId = "llTeamListContainer";
      LinearLayout llTeamListContainer = rootView.findViewById(id);
      if (llTeamListContainer == null) {
        break missingId;
      }

      id = R.id.lvMessages;
      missingId = "lvMessages";
      ListView lvMessages = rootView.findViewById(id);
      if (lvMessages == null) {
        break missingId;
      }

      // The resource id is lv_team_messaging, while the reported name is lvTeamMessaging. When
      // this one is reported missing, search the layout for the snake_case id.
      id = R.id.lv_team_messaging;
      missingId = "lvTeamMessaging";
      ListView lvTeamMessaging = rootView.findViewById(id);
      if (lvTeamMessaging == null) {
        break missingId;
      }

      id = R.id.rbEmployees;
      missingId = "rbEmployees";
      RadioButton rbEmployees = rootView.findViewById(id);
      if (rbEmployees == null) {
        break missingId;
      }

      id = R.id.rbTeamChat;
      missingId = "rbTeamChat";
      RadioButton rbTeamChat = rootView.findViewById(id);
      if (rbTeamChat == null) {
        break missingId;
      }

      id = R.id.rgGroupChat;
      missingId = "rgGroupChat";
      RadioGroup rgGroupChat = rootView.findViewById(id);
      if (rgGroupChat == null) {
        break missingId;
      }

      // Both search bars share the SearchBar type, so only their ids tell them apart.
      id = R.id.sbEmployeeSearch;
      missingId = "sbEmployeeSearch";
      SearchBar sbEmployeeSearch = rootView.findViewById(id);
      if (sbEmployeeSearch == null) {
        break missingId;
      }

      id = R.id.sbOtherSearch;
      missingId = "sbOtherSearch";
      SearchBar sbOtherSearch = rootView.findViewById(id);
      if (sbOtherSearch == null) {
        break missingId;
      }

      id = R.id.tvSendBtn;
      missingId = "tvSendBtn";
      TextView tvSendBtn = rootView.findViewById(id);
      if (tvSendBtn == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // a type, so a swap would still compile. The root cast requires a FrameLayout.
      return new TeamMessagingBinding((FrameLayout) rootView, etMessage, llChatContainer,
          llSendMessageBar, llTeamListContainer, lvMessages, lvTeamMessaging, rbEmployees,
          rbTeamChat, rgGroupChat, sbEmployeeSearch, sbOtherSearch, tvSendBtn);
    }
    // For example, with rbTeamChat absent, bind has found the first seven views and throws with a
    // message ending in rbTeamChat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
