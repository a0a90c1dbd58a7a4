/*
 * Builds a two-row card from the shared complex card layout and fills both rows. The top row shows
 * a last-visit line and the bottom row an alert icon with a due-date line. Unlike the other cards
 * here, nothing is hidden.
 */
package com.nornevel.apps.dashboard.adapter.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nornevel.R;
import com.nornevel.common.adapter.item.Card;
import com.nornevel.common.view.TextView;

public class OverdueCard implements Card {

  public View getView(LayoutInflater inflater) {
    View complex = inflater.inflate(R.layout.card_complex, null);

    ((ImageView) complex.findViewById(R.id.ivIconTop)).setImageResource(R.drawable.ic_card_sack);
    ((ImageView) complex.findViewById(R.id.ivIconBottom)).setImageResource(R.drawable.ic_card_alert);
    ((TextView) complex.findViewById(R.id.tvInfoTop)).setText("Last Visit: 12/14/2013");
    ((TextView) complex.findViewById(R.id.tvInfoBottom)).setText("Due Date: 1/12/2014");

    return complex;
  }
}
