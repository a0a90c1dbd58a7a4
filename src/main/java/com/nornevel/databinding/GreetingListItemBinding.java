/*
 * Inflates or wraps greeting_list_item, a LinearLayout root with an AudioBar, three project
 * TextViews with button-style names, two inner LinearLayouts and a name TextView. inflate builds
 * the tree and hands it to bind, which looks up each ID in field order and throws
 * NullPointerException naming the first missing field. Only a complete set of views reaches the
 * private constructor.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.AudioBar;
import com.nornevel.common.view.TextView;

public final class GreetingListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioBar audioPlayer;

  /**
   * Declared as a TextView, so the element with ID btnDelete must be the project TextView class or
   * a subclass, whatever its name suggests.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final LinearLayout llExpansionView;

  @NonNull
  public final LinearLayout topArea;

  @NonNull
  public final TextView tvName;

  private GreetingListItemBinding(@NonNull LinearLayout rootView, @NonNull AudioBar audioPlayer,
      @NonNull TextView btnDelete, @NonNull TextView btnEdit, @NonNull TextView btnSelect,
      @NonNull LinearLayout llExpansionView, @NonNull LinearLayout topArea,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.audioPlayer = audioPlayer;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnSelect = btnSelect;
    this.llExpansionView = llExpansionView;
    this.topArea = topArea;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreetingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the root take layout params from parent while the
   * call still returns the item root; adding it is left to addView, and only when attachToParent
   * is true, which needs a non-null parent.
   */
  @NonNull
  public static GreetingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.greeting_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can rebind an existing item root, since it only looks up children and creates no views.
   */
  @NonNull
  public static GreetingListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "audioPlayer";
      AudioBar audioPlayer = rootView.findViewById(R.id.audioPlayer);
      if (audioPlayer == null) {
        break missingId;
      }

      missingId = "btnDelete";
      TextView btnDelete = rootView.findViewById(R.id.btnDelete);
      if (btnDelete == null) {
        break missingId;
      }

      missingId = "btnEdit";
      TextView btnEdit = rootView.findViewById(R.id.btnEdit);
      if (btnEdit == null) {
        break missingId;
      }

      missingId = "btnSelect";
      TextView btnSelect = rootView.findViewById(R.id.btnSelect);
      if (btnSelect == null) {
        break missingId;
      }

      missingId = "llExpansionView";
      LinearLayout llExpansionView = rootView.findViewById(R.id.llExpansionView);
      if (llExpansionView == null) {
        break missingId;
      }

      missingId = "topArea";
      LinearLayout topArea = rootView.findViewById(R.id.topArea);
      if (topArea == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is the LinearLayout item root.
      return new GreetingListItemBinding((LinearLayout) rootView, audioPlayer, btnDelete, btnEdit,
          btnSelect, llExpansionView, topArea, tvName);
    }
    // For an item layout lacking btnEdit, audioPlayer and btnDelete resolve first and the message
    // ends with "btnEdit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
