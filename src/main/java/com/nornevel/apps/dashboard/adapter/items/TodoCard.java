/*
 * Builds a to-do card the same way as the reminder card, differing only in its middle text. It
 * sets the note, a clock icon and a time line in the top row, and hides the contact image and
 * bottom row.
 */
package com.nornevel.apps.dashboard.adapter.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nornevel.R;
import com.nornevel.common.adapter.item.Card;
import com.nornevel.common.view.TextView;

public class TodoCard implements Card {

  public View getView(LayoutInflater inflater) {

    View todo = inflater.inflate(R.layout.card_complex, null);
    ((TextView) todo.findViewById(R.id.tvInfoMiddleText)).setText("Follow up with Sam's insurance company.");
    ((ImageView) todo.findViewById(R.id.ivIconTop)).setImageResource(R.drawable.ic_clock_small);
    ((TextView) todo.findViewById(R.id.tvInfoTop)).setText("Today at 4:30 PM");
    // Hiding these three views with GONE leaves just the middle note and the time row taking
    // space.
    todo.findViewById(R.id.ivCardContact).setVisibility(View.GONE);
    todo.findViewById(R.id.ivIconBottom).setVisibility(View.GONE);
    todo.findViewById(R.id.tvInfoBottom).setVisibility(View.GONE);

    return todo;
  }
}
