/*
 * Builds typed access to the views of R.layout.fragment_schedule_messaging_landing, whose root
 * must be a LinearLayout. Control runs one way: the one-argument inflate calls the three-argument
 * inflate. That method inflates the layout and optionally attaches it, then hands the root to
 * bind. bind finds each of the seventeen child views by id and passes them to the private
 * constructor, which stores them in public final fields. The fields are written once, and the
 * binding has no other state. If any lookup fails, bind throws instead of returning a partly
 * filled binding.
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
import com.nornevel.common.view.TextView;
import com.nornevel.scheduling.schedule.calendar.ExpandableCalendar;

/**
 * The constructor is private, so bind is the only way to get an instance. Each instance holds
 * references into exactly one inflated view tree, so inflating the layout again needs a new
 * binding.
 */
public final class FragmentScheduleMessagingLandingBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts its argument to LinearLayout, so a
     * layout whose top element is another type fails with ClassCastException even if every child
     * lookup succeeds.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The element with id calendar must be the project's ExpandableCalendar class. findViewById's
     * generic result is cast on assignment in bind, so another type there throws
     * ClassCastException rather than returning null.
     */
    @NonNull
    public final ExpandableCalendar calendar;

    @NonNull
    public final LinearLayout llCall;

    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final LinearLayout llEmail;

    @NonNull
    public final LinearLayout llFilters;

    @NonNull
    public final LinearLayout llNoContact;

    @NonNull
    public final LinearLayout llSendText;

    @NonNull
    public final TextView tvCallableDescription;

    @NonNull
    public final TextView tvCallableOnlyPatientsCount;

    @NonNull
    public final TextView tvDateLabel;

    @NonNull
    public final TextView tvEmailOnlyCount;

    @NonNull
    public final TextView tvEmailableDescription;

    @NonNull
    public final TextView tvFilteredLabel;

    @NonNull
    public final TextView tvNoContactCount;

    @NonNull
    public final TextView tvNoContactDescription;

    @NonNull
    public final TextView tvTextableDescription;

    @NonNull
    public final TextView tvTextablePatientsCount;

    /**
     * Does no lookups or checks of its own; it trusts bind to pass non-null views. Since most
     * parameters share a type, swapping two LinearLayout or two TextView arguments would still
     * compile, so the order must match the call at the end of bind.
     */
    private FragmentScheduleMessagingLandingBinding(@NonNull LinearLayout rootView,
            @NonNull ExpandableCalendar calendar, @NonNull LinearLayout llCall, @NonNull LinearLayout llDate,
            @NonNull LinearLayout llEmail, @NonNull LinearLayout llFilters, @NonNull LinearLayout llNoContact,
            @NonNull LinearLayout llSendText, @NonNull TextView tvCallableDescription,
            @NonNull TextView tvCallableOnlyPatientsCount, @NonNull TextView tvDateLabel,
            @NonNull TextView tvEmailOnlyCount, @NonNull TextView tvEmailableDescription,
            @NonNull TextView tvFilteredLabel, @NonNull TextView tvNoContactCount,
            @NonNull TextView tvNoContactDescription, @NonNull TextView tvTextableDescription,
            @NonNull TextView tvTextablePatientsCount) {
        this.rootView = rootView;
        this.calendar = calendar;
        this.llCall = llCall;
        this.llDate = llDate;
        this.llEmail = llEmail;
        this.llFilters = llFilters;
        this.llNoContact = llNoContact;
        this.llSendText = llSendText;
        this.tvCallableDescription = tvCallableDescription;
        this.tvCallableOnlyPatientsCount = tvCallableOnlyPatientsCount;
        this.tvDateLabel = tvDateLabel;
        this.tvEmailOnlyCount = tvEmailOnlyCount;
        this.tvEmailableDescription = tvEmailableDescription;
        this.tvFilteredLabel = tvFilteredLabel;
        this.tvNoContactCount = tvNoContactCount;
        this.tvNoContactDescription = tvNoContactDescription;
        this.tvTextableDescription = tvTextableDescription;
        this.tvTextablePatientsCount = tvTextablePatientsCount;
    }

    /**
     * Returns the same view bind received, typed as LinearLayout so callers can use it without a
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScheduleMessagingLandingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater builds no layout parameters for the root, and nothing is
        // attached. The caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScheduleMessagingLandingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout parameters for the root.
        // attachToRoot is always false so that the call returns the inflated root rather than
        // parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_schedule_messaging_landing, parent, false);
        // Passing true with a null parent fails here, because addView is called directly on
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before bind. If a required view is missing, the exception is thrown
        // after root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentScheduleMessagingLandingBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first one missing is reported by name.
        String missingId;
        // The labelled block gives every failure one exit. Each step writes its name into
        // missingId before the lookup, and a null result breaks straight to the throw. For
        // example, if calendar and llCall are found but llDate is not, the block is left with
        // missingId equal to llDate, and no later view is looked up.
        missingId: {
            missingId = "calendar";
            ExpandableCalendar calendar = rootView.findViewById(R.id.calendar);
            if (calendar == null) {
                break missingId;
            }

            missingId = "llCall";
            LinearLayout llCall = rootView.findViewById(R.id.llCall);
            if (llCall == null) {
                break missingId;
            }

            missingId = "llDate";
            LinearLayout llDate = rootView.findViewById(R.id.llDate);
            if (llDate == null) {
                break missingId;
            }

            missingId = "llEmail";
            LinearLayout llEmail = rootView.findViewById(R.id.llEmail);
            if (llEmail == null) {
                break missingId;
            }

            missingId = "llFilters";
            LinearLayout llFilters = rootView.findViewById(R.id.llFilters);
            if (llFilters == null) {
                break missingId;
            }

            missingId = "llNoContact";
            LinearLayout llNoContact = rootView.findViewById(R.id.llNoContact);
            if (llNoContact == null) {
                break missingId;
            }

            missingId = "llSendText";
            LinearLayout llSendText = rootView.findViewById(R.id.llSendText);
            if (llSendText == null) {
                break missingId;
            }

            missingId = "tvCallableDescription";
            TextView tvCallableDescription = rootView.findViewById(R.id.tvCallableDescription);
            if (tvCallableDescription == null) {
                break missingId;
            }

            missingId = "tvCallableOnlyPatientsCount";
            TextView tvCallableOnlyPatientsCount = rootView.findViewById(R.id.tvCallableOnlyPatientsCount);
            if (tvCallableOnlyPatientsCount == null) {
                break missingId;
            }

            missingId = "tvDateLabel";
            TextView tvDateLabel = rootView.findViewById(R.id.tvDateLabel);
            if (tvDateLabel == null) {
                break missingId;
            }

            missingId = "tvEmailOnlyCount";
            TextView tvEmailOnlyCount = rootView.findViewById(R.id.tvEmailOnlyCount);
            if (tvEmailOnlyCount == null) {
                break missingId;
            }

            missingId = "tvEmailableDescription";
            TextView tvEmailableDescription = rootView.findViewById(R.id.tvEmailableDescription);
            if (tvEmailableDescription == null) {
                break missingId;
            }

            missingId = "tvFilteredLabel";
            TextView tvFilteredLabel = rootView.findViewById(R.id.tvFilteredLabel);
            if (tvFilteredLabel == null) {
                break missingId;
            }

            missingId = "tvNoContactCount";
            TextView tvNoContactCount = rootView.findViewById(R.id.tvNoContactCount);
            if (tvNoContactCount == null) {
                break missingId;
            }

            missingId = "tvNoContactDescription";
            TextView tvNoContactDescription = rootView.findViewById(R.id.tvNoContactDescription);
            if (tvNoContactDescription == null) {
                break missingId;
            }

            missingId = "tvTextableDescription";
            TextView tvTextableDescription = rootView.findViewById(R.id.tvTextableDescription);
            if (tvTextableDescription == null) {
                break missingId;
            }

            missingId = "tvTextablePatientsCount";
            TextView tvTextablePatientsCount = rootView.findViewById(R.id.tvTextablePatientsCount);
            if (tvTextablePatientsCount == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null. The cast of rootView
            // comes after the checks, so a missing child is reported before a wrong root type
            // would be.
            return new FragmentScheduleMessagingLandingBinding((LinearLayout) rootView, calendar, llCall, llDate,
                    llEmail, llFilters, llNoContact, llSendText, tvCallableDescription, tvCallableOnlyPatientsCount,
                    tvDateLabel, tvEmailOnlyCount, tvEmailableDescription, tvFilteredLabel, tvNoContactCount,
                    tvNoContactDescription, tvTextableDescription, tvTextablePatientsCount);
        }
        // Reachable only through a break, because the block otherwise ends in return. The message
        // names the first absent view in the order checked above, e.g. "Missing required view with
        // ID: llDate".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
