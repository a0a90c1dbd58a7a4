/*
 * Gives typed access to the views of the fragment_messages_new layout. inflate builds the view
 * tree and passes the root to bind, which looks up a RecyclerView, an EditText and a TextView by
 * ID. bind wraps them with the root LinearLayout, or throws naming the first one absent. All three
 * view fields use platform or AndroidX classes.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class FragmentMessagesNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView resultsRv;

  @NonNull
  public final EditText sendToEt;

  @NonNull
  public final TextView sendToTv;

  /**
   * Private, so the only instances are those bind builds after every lookup has returned a view.
   */
  private FragmentMessagesNewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView resultsRv, @NonNull EditText sendToEt, @NonNull TextView sendToTv) {
    this.rootView = rootView;
    this.resultsRv = resultsRv;
    this.sendToEt = sendToEt;
    this.sendToTv = sendToTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true it is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_messages_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesNewBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.resultsRv;
      missingName = "resultsRv";
      RecyclerView resultsRv = rootView.findViewById(id);
      if (resultsRv == null) {
        break missingId;
      }

      id = R.id.sendToEt;
      missingName = "sendToEt";
      EditText sendToEt = rootView.findViewById(id);
      if (sendToEt == null) {
        break missingId;
      }

      id = R.id.sendToTv;
      missingName = "sendToTv";
      TextView sendToTv = rootView.findViewById(id);
      if (sendToTv == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout's top element is
      // another class.
      return new FragmentMessagesNewBinding((LinearLayout) rootView, resultsRv, sendToEt, sendToTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
