/*
 * Gives typed access to the views of the fragment_message_filter layout. Either inflate overload
 * builds the view tree and passes its root to bind, which looks up four child views by ID and
 * returns a binding only when all of them are found; otherwise it throws. The constructor is
 * private, so bind is the only way to get an instance, and every field is set once and never null.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.Button;
import com.nornevel.common.view.TextView;

public final class FragmentMessageFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearFilterTv;

  @NonNull
  public final Button saveTagBtn;

  @NonNull
  public final RecyclerView tagsRv;

  @NonNull
  public final AppCompatCheckBox unknownCb;

  private FragmentMessageFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clearFilterTv, @NonNull Button saveTagBtn, @NonNull RecyclerView tagsRv,
      @NonNull AppCompatCheckBox unknownCb) {
    this.rootView = rootView;
    this.clearFilterTv = clearFilterTv;
    this.saveTagBtn = saveTagBtn;
    this.tagsRv = tagsRv;
    this.unknownCb = unknownCb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; parent only supplies layout parameters. When
    // attachToParent is true the view is added by hand, so parent must then be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_message_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageFilterBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.clearFilterTv;
      missingName = "clearFilterTv";
      TextView clearFilterTv = rootView.findViewById(id);
      if (clearFilterTv == null) {
        break missingId;
      }

      id = R.id.saveTagBtn;
      missingName = "saveTagBtn";
      Button saveTagBtn = rootView.findViewById(id);
      if (saveTagBtn == null) {
        break missingId;
      }

      id = R.id.tagsRv;
      missingName = "tagsRv";
      RecyclerView tagsRv = rootView.findViewById(id);
      if (tagsRv == null) {
        break missingId;
      }

      id = R.id.unknownCb;
      missingName = "unknownCb";
      AppCompatCheckBox unknownCb = rootView.findViewById(id);
      if (unknownCb == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A root that is not a LinearLayout fails
      // here with ClassCastException rather than with the missing-view error.
      return new FragmentMessageFilterBinding((LinearLayout) rootView, clearFilterTv, saveTagBtn,
          tagsRv, unknownCb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
