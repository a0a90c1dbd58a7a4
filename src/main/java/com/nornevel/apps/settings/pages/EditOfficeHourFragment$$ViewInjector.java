/*
 * Binds the edit-office-hours screen's views into the fragment's package-private fields and wires
 * six time labels to the fragment's onTimeClick handler. inject runs against a source that holds
 * the inflated layout. It looks up each view by id and casts it to its field type. For each time
 * label it also adds a click listener that passes the clicked label back to the fragment. reset
 * nulls every field that inject set, so the fragment stops holding its views after reset.
 */
package com.nornevel.apps.settings.pages;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nornevel.R;
import com.nornevel.apps.settings.view.SettingView;
import com.nornevel.common.view.TextView;

public class EditOfficeHourFragment$$ViewInjector<T extends com.nornevel.apps.settings.pages.EditOfficeHourFragment>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    // Reused for each clickable label so that one lookup serves both the field assignment and the
    // listener registration.
    View localView;
    target.stOffice = ((SettingView)finder.castView((View)finder.findRequiredView(source, R.id.stOfficeOpen, "field 'stOffice'"), R.id.stOfficeOpen, "field 'stOffice'"));
    target.stLunch = ((SettingView)finder.castView((View)finder.findRequiredView(source, R.id.stLunch, "field 'stLunch'"), R.id.stLunch, "field 'stLunch'"));
    target.stBreak = ((SettingView)finder.castView((View)finder.findRequiredView(source, R.id.stBreak, "field 'stBreak'"), R.id.stBreak, "field 'stBreak'"));
    localView = (View)finder.findRequiredView(source, R.id.tvOfficeStart, "field 'tvOfficeStart' and method 'onTimeClick'");
    target.tvOfficeStart = ((TextView)finder.castView(localView, R.id.tvOfficeStart, "field 'tvOfficeStart'"));
    // All six listeners are identical. The clicked view is cast back to TextView and handed to
    // onTimeClick, which decides from that instance which label to update. The debouncing listener
    // drops rapid repeat clicks.
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onTimeClick((TextView)finder.castParam(p0, "doClick", 0, "onTimeClick", 0));
      }
    });
    // The layout id tvOfficeEnd feeds the field tvOfficeStop, and the lunch and break end labels
    // below follow the same End/Stop pairing.
    localView = (View)finder.findRequiredView(source, R.id.tvOfficeEnd, "field 'tvOfficeStop' and method 'onTimeClick'");
    target.tvOfficeStop = ((TextView)finder.castView(localView, R.id.tvOfficeEnd, "field 'tvOfficeStop'"));
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onTimeClick((TextView)finder.castParam(p0, "doClick", 0, "onTimeClick", 0));
      }
    });
    localView = (View)finder.findRequiredView(source, R.id.tvLunchStart, "field 'tvLunchStart' and method 'onTimeClick'");
    target.tvLunchStart = ((TextView)finder.castView(localView, R.id.tvLunchStart, "field 'tvLunchStart'"));
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onTimeClick((TextView)finder.castParam(p0, "doClick", 0, "onTimeClick", 0));
      }
    });
    localView = (View)finder.findRequiredView(source, R.id.tvLunchEnd, "field 'tvLunchStop' and method 'onTimeClick'");
    target.tvLunchStop = ((TextView)finder.castView(localView, R.id.tvLunchEnd, "field 'tvLunchStop'"));
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onTimeClick((TextView)finder.castParam(p0, "doClick", 0, "onTimeClick", 0));
      }
    });
    localView = (View)finder.findRequiredView(source, R.id.tvBreakStart, "field 'tvBreakStart' and method 'onTimeClick'");
    target.tvBreakStart = ((TextView)finder.castView(localView, R.id.tvBreakStart, "field 'tvBreakStart'"));
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onTimeClick((TextView)finder.castParam(p0, "doClick", 0, "onTimeClick", 0));
      }
    });
    localView = (View)finder.findRequiredView(source, R.id.tvBreakEnd, "field 'tvBreakStop' and method 'onTimeClick'");
    target.tvBreakStop = ((TextView)finder.castView(localView, R.id.tvBreakEnd, "field 'tvBreakStop'"));
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onTimeClick((TextView)finder.castParam(p0, "doClick", 0, "onTimeClick", 0));
      }
    });
    target.llRoot = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'"), R.id.llRoot, "field 'llRoot'"));
    // No cast is needed here because the field is declared as a plain View.
    target.savingContainer = ((View)finder.findRequiredView(source, R.id.savingContainer, "field 'savingContainer'"));
  }

  @Override
  public void reset(T target)
  {
    target.stOffice = null;
    target.stLunch = null;
    target.stBreak = null;
    target.tvOfficeStart = null;
    target.tvOfficeStop = null;
    target.tvLunchStart = null;
    target.tvLunchStop = null;
    target.tvBreakStart = null;
    target.tvBreakStop = null;
    target.llRoot = null;
    target.savingContainer = null;
  }
}
