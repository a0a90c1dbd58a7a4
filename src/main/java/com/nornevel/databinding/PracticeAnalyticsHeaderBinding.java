/*
 * Binds the practice_analytics_header layout to three children: the CircleGraph
 * cgCurrentActivePatientsScheduled, the LineGraph lgActivePatients and the text view
 * tvCurrentActivePatientsTotal, under a LinearLayout root. The inflate overloads create the tree
 * and pass its root to bind. bind finds each child by id and builds the binding only when all
 * three exist. If one is absent, bind throws naming the first one missing.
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
import com.nornevel.apps.analytics.graphs.LineGraph;
import com.nornevel.apps.analytics.view.CircleGraph;
import com.nornevel.common.view.TextView;

public final class PracticeAnalyticsHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleGraph cgCurrentActivePatientsScheduled;

    @NonNull
    public final LineGraph lgActivePatients;

    @NonNull
    public final TextView tvCurrentActivePatientsTotal;

    private PracticeAnalyticsHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull CircleGraph cgCurrentActivePatientsScheduled,
            @NonNull LineGraph lgActivePatients,
            @NonNull TextView tvCurrentActivePatientsTotal) {
        this.rootView = rootView;
        this.cgCurrentActivePatientsScheduled = cgCurrentActivePatientsScheduled;
        this.lgActivePatients = lgActivePatients;
        this.tvCurrentActivePatientsTotal = tvCurrentActivePatientsTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PracticeAnalyticsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PracticeAnalyticsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root its layout params and
        // returns the root itself. With attachToParent true the following addView needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.practice_analytics_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PracticeAnalyticsHeaderBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing
        String id;
        // The lookup order is cgCurrentActivePatientsScheduled, lgActivePatients,
        // tvCurrentActivePatientsTotal, and the block exits at the first null. For example, if
        // only the line graph is missing, the message ends in lgActivePatients and the text view
        // is never searched.
        missingId: {
            id = "cgCurrentActivePatientsScheduled";
            // The found view is assigned to a CircleGraph variable, so a view with this id of an
            // unrelated type fails with ClassCastException rather than with the missing-view
            // message.
            CircleGraph cgCurrentActivePatientsScheduled =
                    rootView.findViewById(R.id.cgCurrentActivePatientsScheduled);
            if (cgCurrentActivePatientsScheduled == null) {
                break missingId;
            }

            id = "lgActivePatients";
            LineGraph lgActivePatients = rootView.findViewById(R.id.lgActivePatients);
            if (lgActivePatients == null) {
                break missingId;
            }

            id = "tvCurrentActivePatientsTotal";
            TextView tvCurrentActivePatientsTotal =
                    rootView.findViewById(R.id.tvCurrentActivePatientsTotal);
            if (tvCurrentActivePatientsTotal == null) {
                break missingId;
            }

            // Reached only after all three lookups returned non-null. The root must be a
            // LinearLayout or this cast throws ClassCastException.
            return new PracticeAnalyticsHeaderBinding((LinearLayout) rootView,
                    cgCurrentActivePatientsScheduled, lgActivePatients,
                    tvCurrentActivePatientsTotal);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
