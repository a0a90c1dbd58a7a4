/*
 * Binds the patient_details_header layout, exposing six CircleLayout children, a scroll view, a
 * rounded image view, two nested LinearLayouts, a progress bar and three text views. inflate
 * builds the tree from the layout and defers to bind. bind resolves all fourteen children in a
 * fixed order and builds the binding only when every lookup succeeds. Each field is final and
 * assigned once in the private constructor. Holding the binding is therefore equivalent to holding
 * the references directly.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevel.R;
import com.nornevel.apps.dashboard.widgets.CircleLayout;
import com.nornevel.common.view.TextView;

/**
 * The constructor is private, so instances come only from bind, which guarantees every field is
 * non-null.
 */
public final class PatientDetailsHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleLayout btnCall;

    @NonNull
    public final CircleLayout btnEmail;

    @NonNull
    public final CircleLayout btnFollowUp;

    @NonNull
    public final CircleLayout btnMessage;

    @NonNull
    public final CircleLayout btnQuickFill;

    @NonNull
    public final CircleLayout btnReviews;

    @NonNull
    public final HorizontalScrollView horizontalScrollView1;

    @NonNull
    public final RoundedImageView ivProfile;

    @NonNull
    public final LinearLayout llAddImage;

    @NonNull
    public final LinearLayout patientDetailParent;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvPatientName;

    @NonNull
    public final TextView tvQuickPatientInfo;

    @NonNull
    public final TextView tvStar3;

    private PatientDetailsHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull CircleLayout btnCall, @NonNull CircleLayout btnEmail,
            @NonNull CircleLayout btnFollowUp, @NonNull CircleLayout btnMessage,
            @NonNull CircleLayout btnQuickFill, @NonNull CircleLayout btnReviews,
            @NonNull HorizontalScrollView horizontalScrollView1,
            @NonNull RoundedImageView ivProfile, @NonNull LinearLayout llAddImage,
            @NonNull LinearLayout patientDetailParent, @NonNull ProgressBar progressBar,
            @NonNull TextView tvPatientName, @NonNull TextView tvQuickPatientInfo,
            @NonNull TextView tvStar3) {
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.btnEmail = btnEmail;
        this.btnFollowUp = btnFollowUp;
        this.btnMessage = btnMessage;
        this.btnQuickFill = btnQuickFill;
        this.btnReviews = btnReviews;
        this.horizontalScrollView1 = horizontalScrollView1;
        this.ivProfile = ivProfile;
        this.llAddImage = llAddImage;
        this.patientDetailParent = patientDetailParent;
        this.progressBar = progressBar;
        this.tvPatientName = tvPatientName;
        this.tvQuickPatientInfo = tvQuickPatientInfo;
        this.tvStar3 = tvStar3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PatientDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PatientDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with the parent's layout params but not attached, so inflate
        // returns the layout root itself. The attach step follows only when requested.
        View root = inflater.inflate(R.layout.patient_details_header, parent, false);
        // Requesting attachment with a null parent makes the following addView call throw a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PatientDetailsHeaderBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing
        String id;
        // The fourteen lookups run top to bottom and stop at the first null result. Each
        // assignment to id comes before its lookup, so the thrown message names that view. For
        // example, if btnCall through btnReviews exist but horizontalScrollView1 does not, the
        // message ends in horizontalScrollView1 and ivProfile onward is never searched.
        missingId: {
            id = "btnCall";
            CircleLayout btnCall = rootView.findViewById(R.id.btnCall);
            if (btnCall == null) {
                break missingId;
            }

            id = "btnEmail";
            CircleLayout btnEmail = rootView.findViewById(R.id.btnEmail);
            if (btnEmail == null) {
                break missingId;
            }

            id = "btnFollowUp";
            CircleLayout btnFollowUp = rootView.findViewById(R.id.btnFollowUp);
            if (btnFollowUp == null) {
                break missingId;
            }

            id = "btnMessage";
            CircleLayout btnMessage = rootView.findViewById(R.id.btnMessage);
            if (btnMessage == null) {
                break missingId;
            }

            id = "btnQuickFill";
            CircleLayout btnQuickFill = rootView.findViewById(R.id.btnQuickFill);
            if (btnQuickFill == null) {
                break missingId;
            }

            id = "btnReviews";
            CircleLayout btnReviews = rootView.findViewById(R.id.btnReviews);
            if (btnReviews == null) {
                break missingId;
            }

            // findViewById returns the first match in the tree under rootView, so an id repeated
            // in nested views binds to whichever match the search reaches first.
            id = "horizontalScrollView1";
            HorizontalScrollView horizontalScrollView1 =
                    rootView.findViewById(R.id.horizontalScrollView1);
            if (horizontalScrollView1 == null) {
                break missingId;
            }

            id = "ivProfile";
            RoundedImageView ivProfile = rootView.findViewById(R.id.ivProfile);
            if (ivProfile == null) {
                break missingId;
            }

            id = "llAddImage";
            LinearLayout llAddImage = rootView.findViewById(R.id.llAddImage);
            if (llAddImage == null) {
                break missingId;
            }

            // The reported name is the field name patientDetailParent, while the resource looked
            // up is R.id.patient_detail_parent. Searching the layout for the reported string will
            // not find this view.
            id = "patientDetailParent";
            LinearLayout patientDetailParent = rootView.findViewById(R.id.patient_detail_parent);
            if (patientDetailParent == null) {
                break missingId;
            }

            id = "progressBar";
            ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }

            id = "tvPatientName";
            TextView tvPatientName = rootView.findViewById(R.id.tvPatientName);
            if (tvPatientName == null) {
                break missingId;
            }

            id = "tvQuickPatientInfo";
            TextView tvQuickPatientInfo = rootView.findViewById(R.id.tvQuickPatientInfo);
            if (tvQuickPatientInfo == null) {
                break missingId;
            }

            id = "tvStar3";
            TextView tvStar3 = rootView.findViewById(R.id.tvStar3);
            if (tvStar3 == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups returned non-null. The root must be a
            // LinearLayout or the cast throws ClassCastException.
            return new PatientDetailsHeaderBinding((LinearLayout) rootView, btnCall, btnEmail,
                    btnFollowUp, btnMessage, btnQuickFill, btnReviews, horizontalScrollView1,
                    ivProfile, llAddImage, patientDetailParent, progressBar, tvPatientName,
                    tvQuickPatientInfo, tvStar3);
        }
        // The break leaves id set to the view that was missing, so the message names exactly one
        // view, the first absent in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
