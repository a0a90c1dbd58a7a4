/*
 * Binds the chat layout's views to typed fields: inflate builds the view tree unattached,
 * optionally adds it to a parent, and passes it to bind, which resolves five child views by id or
 * throws on the first one it cannot find.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.EditText;
import com.nornevel.common.view.TextView;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout; the chat layout must keep a LinearLayout at its top or
   * binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the project's TextView type, so the view with this id in the layout must be that
   * type or a subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnSendMessage;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ListView lvMessages;

  @NonNull
  public final ProgressBar pbSendingMessage;

  @NonNull
  public final TextView tvNoMessages;

  private FragmentChatBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSendMessage,
      @NonNull EditText etMessage, @NonNull ListView lvMessages,
      @NonNull ProgressBar pbSendingMessage, @NonNull TextView tvNoMessages) {
    this.rootView = rootView;
    this.btnSendMessage = btnSendMessage;
    this.etMessage = etMessage;
    this.lvMessages = lvMessages;
    this.pbSendingMessage = pbSendingMessage;
    this.tvNoMessages = tvNoMessages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is deferred to the addView call
    // so bind always receives the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Looks up each view in order; the first missing one is reported by its field name.
    int id;
    String name;
    // A break from any check jumps to the throw, so the return below runs only when all five views
    // were found.
    missingId: {
      id = R.id.btnSendMessage;
      name = "btnSendMessage";
      TextView btnSendMessage = rootView.findViewById(id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.etMessage;
      name = "etMessage";
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.lvMessages;
      name = "lvMessages";
      ListView lvMessages = rootView.findViewById(id);
      if (lvMessages == null) {
        break missingId;
      }

      id = R.id.pbSendingMessage;
      name = "pbSendingMessage";
      ProgressBar pbSendingMessage = rootView.findViewById(id);
      if (pbSendingMessage == null) {
        break missingId;
      }

      id = R.id.tvNoMessages;
      name = "tvNoMessages";
      TextView tvNoMessages = rootView.findViewById(id);
      if (tvNoMessages == null) {
        break missingId;
      }

      return new FragmentChatBinding((LinearLayout) rootView, btnSendMessage, etMessage, lvMessages,
          pbSendingMessage, tvNoMessages);
    }
    // The message carries the field name, not the numeric id; a missing pbSendingMessage yields
    // "Missing required view with ID: pbSendingMessage".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
