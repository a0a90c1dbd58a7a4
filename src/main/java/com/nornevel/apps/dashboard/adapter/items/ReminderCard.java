/*
 * Builds a reminder card from the shared complex card layout. It puts a fixed call-back note in
 * the middle text and a clock icon with a time in the top row. The contact image and the whole
 * bottom row are hidden.
 */
package com.nornevel.apps.dashboard.adapter.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nornevel.R;
import com.nornevel.common.adapter.item.Card;
import com.nornevel.common.view.TextView;

public class ReminderCard implements Card {

  public View getView(LayoutInflater inflater) {
    View todo = inflater.inflate(R.layout.card_complex, null);
    ((TextView) todo.findViewById(R.id.tvInfoMiddleText)).setText("Call Jordan Reeve back to schedule his next appointment.");
    ((ImageView) todo.findViewById(R.id.ivIconTop)).setImageResource(R.drawable.ic_clock_small);
    ((TextView) todo.findViewById(R.id.tvInfoTop)).setText("Today at 4:30 PM");
    // The contact image is hidden along with the bottom row, so only the note and the time row
    // remain visible.
    todo.findViewById(R.id.ivCardContact).setVisibility(View.GONE);
    todo.findViewById(R.id.ivIconBottom).setVisibility(View.GONE);
    todo.findViewById(R.id.tvInfoBottom).setVisibility(View.GONE);


    return todo;
  }
}
