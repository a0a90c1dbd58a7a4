/*
 * Builds a one-row birthday card from the shared complex card layout. It sets the top icon and a
 * fixed top line of text, then hides the bottom icon and text.
 */
package com.nornevel.apps.dashboard.adapter.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nornevel.R;
import com.nornevel.common.adapter.item.Card;
import com.nornevel.common.view.TextView;

public class BirthdayCard implements Card {

  public View getView(LayoutInflater inflater) {
    View complex = inflater.inflate(R.layout.card_complex, null);

    ((ImageView) complex.findViewById(R.id.ivIconTop)).setImageResource(R.drawable.ic_card_bday);
    ((TextView) complex.findViewById(R.id.tvInfoTop)).setText("Birthday July 14, 1988 - 26 years old");
    // GONE rather than INVISIBLE, so the hidden bottom row takes no space and the card shows only
    // its top row.
    complex.findViewById(R.id.ivIconBottom).setVisibility(View.GONE);
    complex.findViewById(R.id.tvInfoBottom).setVisibility(View.GONE);

    return complex;
  }
}
