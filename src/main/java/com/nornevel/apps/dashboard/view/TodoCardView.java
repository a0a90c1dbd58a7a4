/*
 * Compound view that inflates a to-do card layout into itself and exposes setters for its title
 * and its second text line. All three constructors call init, so both text views are found however
 * the view is created.
 */
package com.nornevel.apps.dashboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public class TodoCardView extends LinearLayout {

  private TextView title;
  private TextView dueDate;

  public TodoCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  public TodoCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public TodoCardView(Context context) {
    super(context);
    init();
  }

  void init() {
    // Attaching the layout to this view is what lets the findViewById calls below find its
    // children.
    inflate(getContext(), R.layout.widget_todo_card, this);

    title = (com.nornevel.common.view.TextView) findViewById(R.id.tv_todo_title);
    dueDate = (com.nornevel.common.view.TextView) findViewById(R.id.tv_toto_dueDate);
  }

  public void setTitle(String str) {
    title.setText(str);
  }

  /**
   * Writes into the view bound as dueDate.
   */
  public void setData(String str) {
    dueDate.setText(str);
  }

}
