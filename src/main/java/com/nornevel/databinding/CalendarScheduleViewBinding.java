/*
 * Binds the calendar_schedule_view layout: inflate creates the tree, and bind resolves a
 * CategoryBar, a TimeBar and two scroll views of the app's own pass-through types, keeping them
 * with the LinearLayout root. Every field is filled or bind throws, so code using the holder can
 * rely on all four views being present together.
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
import com.nornevel.apps.schedule.calendar_schedule.CategoryBar;
import com.nornevel.apps.schedule.calendar_schedule.HorizontalPassThroughScrollView;
import com.nornevel.apps.schedule.calendar_schedule.TimeBar;
import com.nornevel.apps.schedule.calendar_schedule.VerticalPassThroughScrollView;

public final class CalendarScheduleViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CategoryBar categoryBar;

    /**
     * Declared as the app's vertical scroll view type, so the layout must use that class for this
     * id. A standard ScrollView with this id would fail with ClassCastException in bind.
     */
    @NonNull
    public final VerticalPassThroughScrollView svAppointmentItemsHolder;

    @NonNull
    public final HorizontalPassThroughScrollView svHorizontal;

    @NonNull
    public final TimeBar timeBar;

    private CalendarScheduleViewBinding(@NonNull LinearLayout rootView,
            @NonNull CategoryBar categoryBar,
            @NonNull VerticalPassThroughScrollView svAppointmentItemsHolder,
            @NonNull HorizontalPassThroughScrollView svHorizontal, @NonNull TimeBar timeBar) {
        this.rootView = rootView;
        this.categoryBar = categoryBar;
        this.svAppointmentItemsHolder = svAppointmentItemsHolder;
        this.svHorizontal = svHorizontal;
        this.timeBar = timeBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarScheduleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only shapes the root's layout params during inflation. The root is
     * attached afterwards by addView if asked, which fails on a null parent.
     */
    @NonNull
    public static CalendarScheduleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.calendar_schedule_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Four lookups run in a fixed order. The first one to return null ends the labelled block, so
     * missingId names exactly that view; for example, it is svHorizontal if only the horizontal
     * scroll view is absent.
     */
    @NonNull
    public static CalendarScheduleViewBinding bind(@NonNull View rootView) {
        // missingId names the view being looked up, for the error message.
        String missingId;
        missingId: {
            missingId = "categoryBar";
            CategoryBar categoryBar = rootView.findViewById(R.id.categoryBar);
            if (categoryBar == null) {
                break missingId;
            }

            missingId = "svAppointmentItemsHolder";
            VerticalPassThroughScrollView svAppointmentItemsHolder = rootView.findViewById(R.id.svAppointmentItemsHolder);
            if (svAppointmentItemsHolder == null) {
                break missingId;
            }

            missingId = "svHorizontal";
            HorizontalPassThroughScrollView svHorizontal = rootView.findViewById(R.id.svHorizontal);
            if (svHorizontal == null) {
                break missingId;
            }

            missingId = "timeBar";
            TimeBar timeBar = rootView.findViewById(R.id.timeBar);
            if (timeBar == null) {
                break missingId;
            }

            // All four views were found. The root must be a LinearLayout for the cast to succeed.
            return new CalendarScheduleViewBinding((LinearLayout) rootView, categoryBar,
                    svAppointmentItemsHolder, svHorizontal, timeBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
