/*
 * Binds the schedule_fragment layout, whose RelativeLayout root contains seven views found
 * directly by id. It also contains two sub-layouts, calendarTitle and sideMenu, which are exposed
 * as their own binding objects. inflate builds the tree and passes it to bind, which looks up each
 * id in a fixed order. For the two sub-layouts, bind finds the container view and then calls the
 * matching binding class's bind on it, so their children are checked in the middle of the outer
 * sequence. The binding is returned only when every lookup succeeds; a missing direct id raises
 * NullPointerException naming the field.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.nornevel.R;
import com.nornevel.apps.schedule.calendar_schedule.CalendarScheduleView;
import com.nornevel.scheduling.schedule.calendar.ExpandableCalendar;

public final class ScheduleFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableCalendar calendar;

  @NonNull
  public final CalendarScheduleView calendarScheduleView;

  /**
   * Not a view but a binding for the view with id calendarTitle. Its fields reach the label views
   * inside it, which ScheduleCalanderLabelLayoutBinding.bind has already checked.
   */
  @NonNull
  public final ScheduleCalanderLabelLayoutBinding calendarTitle;

  @NonNull
  public final TabLayout filterTabs;

  /**
   * Uses android.widget.TextView through the import, unlike the custom TextView used in the other
   * bindings.
   */
  @NonNull
  public final TextView noAppointmentsToday;

  @NonNull
  public final RecyclerView scheduleList;

  /**
   * Holds the result of ScheduleSideMenuBinding.bind applied to the view with id sideMenu.
   */
  @NonNull
  public final ScheduleSideMenuBinding sideMenu;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final View vShadowOverlay;

  private ScheduleFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableCalendar calendar, @NonNull CalendarScheduleView calendarScheduleView,
      @NonNull ScheduleCalanderLabelLayoutBinding calendarTitle, @NonNull TabLayout filterTabs,
      @NonNull TextView noAppointmentsToday, @NonNull RecyclerView scheduleList,
      @NonNull ScheduleSideMenuBinding sideMenu, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull View vShadowOverlay) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.calendarScheduleView = calendarScheduleView;
    this.calendarTitle = calendarTitle;
    this.filterTabs = filterTabs;
    this.noAppointmentsToday = noAppointmentsToday;
    this.scheduleList = scheduleList;
    this.sideMenu = sideMenu;
    this.swipeContainer = swipeContainer;
    this.vShadowOverlay = vShadowOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleFragmentBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.calendar;
      missingName = "calendar";
      ExpandableCalendar calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.calendarScheduleView;
      missingName = "calendarScheduleView";
      CalendarScheduleView calendarScheduleView = rootView.findViewById(id);
      if (calendarScheduleView == null) {
        break missingId;
      }

      id = R.id.calendarTitle;
      missingName = "calendarTitle";
      // Found as a plain View because only its subtree matters here; the following line turns it
      // into a binding.
      View calendarTitle = rootView.findViewById(id);
      if (calendarTitle == null) {
        break missingId;
      }
      // Runs outside the break path. If that subtree lacks monthLabel, the exception thrown inside
      // names monthLabel rather than calendarTitle, and the lookups after this point never run.
      ScheduleCalanderLabelLayoutBinding binding_calendarTitle = ScheduleCalanderLabelLayoutBinding.bind(calendarTitle);

      id = R.id.filterTabs;
      missingName = "filterTabs";
      TabLayout filterTabs = rootView.findViewById(id);
      if (filterTabs == null) {
        break missingId;
      }

      id = R.id.noAppointmentsToday;
      missingName = "noAppointmentsToday";
      TextView noAppointmentsToday = rootView.findViewById(id);
      if (noAppointmentsToday == null) {
        break missingId;
      }

      id = R.id.scheduleList;
      missingName = "scheduleList";
      RecyclerView scheduleList = rootView.findViewById(id);
      if (scheduleList == null) {
        break missingId;
      }

      id = R.id.sideMenu;
      missingName = "sideMenu";
      View sideMenu = rootView.findViewById(id);
      if (sideMenu == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates straight out of this method and skips the
      // throw at the end.
      ScheduleSideMenuBinding binding_sideMenu = ScheduleSideMenuBinding.bind(sideMenu);

      id = R.id.swipeContainer;
      missingName = "swipeContainer";
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.vShadowOverlay;
      missingName = "vShadowOverlay";
      View vShadowOverlay = rootView.findViewById(id);
      if (vShadowOverlay == null) {
        break missingId;
      }

      // Reached only when all nine ids were found and both nested binds returned. The nested
      // binding objects, not their root views, go to the constructor.
      return new ScheduleFragmentBinding((RelativeLayout) rootView, calendar, calendarScheduleView,
          binding_calendarTitle, filterTabs, noAppointmentsToday, scheduleList, binding_sideMenu,
          swipeContainer, vShadowOverlay);
    }
    // Reports only the direct lookups. For example, a missing swipeContainer gives "Missing
    // required view with ID: swipeContainer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
