/*
 * Builds a one-row card showing an amount owed, using the shared complex card layout. It sets the
 * top icon and a fixed line of text and hides the whole bottom row.
 */
package com.nornevel.apps.dashboard.adapter.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nornevel.R;
import com.nornevel.common.adapter.item.Card;
import com.nornevel.common.view.TextView;

public class CollectionCard implements Card {

  public View getView(LayoutInflater inflater) {

    View complex = inflater.inflate(R.layout.card_complex, null);

    ((ImageView) complex.findViewById(R.id.ivIconTop)).setImageResource(R.drawable.ic_card_dollar);
    ((TextView) complex.findViewById(R.id.tvInfoTop)).setText("Owes $67.00");
    // GONE removes the bottom icon and text from layout, so the card collapses to the filled top
    // row.
    complex.findViewById(R.id.ivIconBottom).setVisibility(View.GONE);
    complex.findViewById(R.id.tvInfoBottom).setVisibility(View.GONE);

    return complex;
  }
}
