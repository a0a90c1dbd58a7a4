/*
 * Holds the eight child views of the call detail layout in typed fields, including a
 * CallDetailsItem and a RoundedImageView from other packages. inflate creates the layout
 * unattached, optionally adds it to a parent and hands its root to bind. bind finds each child by
 * id in a fixed order and returns a binding only when all are present, otherwise throwing a
 * NullPointerException naming the first absent field.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevel.R;
import com.nornevel.apps.phone.adapters.items.CallDetailsItem;
import com.nornevel.common.view.TextView;

public final class FragmentCommonCalldetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the FrameLayout type rather than a
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar pbLoadProgress;

  /**
   * Typed as CallDetailsItem, so the view carrying this id must be an instance of that class;
   * bind's assignment fails with ClassCastException otherwise.
   */
  @NonNull
  public final CallDetailsItem playbackContainer;

  @NonNull
  public final RoundedImageView profileImage;

  @NonNull
  public final TextView tvCallDetails;

  @NonNull
  public final TextView tvCallDirection;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  private FragmentCommonCalldetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llContent, @NonNull ProgressBar pbLoadProgress,
      @NonNull CallDetailsItem playbackContainer, @NonNull RoundedImageView profileImage,
      @NonNull TextView tvCallDetails, @NonNull TextView tvCallDirection, @NonNull TextView tvName,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.pbLoadProgress = pbLoadProgress;
    this.playbackContainer = playbackContainer;
    this.profileImage = profileImage;
    this.tvCallDetails = tvCallDetails;
    this.tvCallDirection = tvCallDirection;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonCalldetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers that add the root to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonCalldetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater so the returned view is the layout root;
    // passing true there would return the parent instead and bind would search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_common_calldetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonCalldetailBinding bind(@NonNull View rootView) {
    // Looks up each view in order; the first missing one is reported by its field name.
    int id;
    String name;
    // The locals declared inside this block are only in scope here, so the constructor call has to
    // happen inside it, before the closing brace.
    missingId: {
      id = R.id.llContent;
      name = "llContent";
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.pbLoadProgress;
      name = "pbLoadProgress";
      ProgressBar pbLoadProgress = rootView.findViewById(id);
      if (pbLoadProgress == null) {
        break missingId;
      }

      id = R.id.playbackContainer;
      name = "playbackContainer";
      CallDetailsItem playbackContainer = rootView.findViewById(id);
      if (playbackContainer == null) {
        break missingId;
      }

      id = R.id.profileImage;
      name = "profileImage";
      RoundedImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.tvCallDetails;
      name = "tvCallDetails";
      TextView tvCallDetails = rootView.findViewById(id);
      if (tvCallDetails == null) {
        break missingId;
      }

      id = R.id.tvCallDirection;
      name = "tvCallDirection";
      TextView tvCallDirection = rootView.findViewById(id);
      if (tvCallDirection == null) {
        break missingId;
      }

      id = R.id.tvName;
      name = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      name = "tvNumber";
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // A root of a type other than FrameLayout throws ClassCastException at this cast even after
      // all lookups succeeded.
      return new FragmentCommonCalldetailBinding((FrameLayout) rootView, llContent, pbLoadProgress,
          playbackContainer, profileImage, tvCallDetails, tvCallDirection, tvName, tvNumber);
    }
    // A layout lacking profileImage passes the first three checks, breaks at the fourth, and the
    // message ends with profileImage.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
