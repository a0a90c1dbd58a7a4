/*
 * Builds a dashboard card by inflating the shared complex card layout and setting only its top and
 * bottom icons, so any text comes from the layout as inflated.
 */
package com.nornevel.apps.dashboard.adapter.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nornevel.R;
import com.nornevel.common.adapter.item.Card;

public class AppointmentCard implements Card {

  public View getView(LayoutInflater inflater) {
    // A null parent means the caller must attach the returned view, and the layout's root params
    // are not applied.
    View complex = inflater.inflate(R.layout.card_complex, null);

    ((ImageView) complex.findViewById(R.id.ivIconTop)).setImageResource(R.drawable.ic_clock_small);
    ((ImageView) complex.findViewById(R.id.ivIconBottom)).setImageResource(R.drawable.ic_check_box_gray);

    return complex;
  }

}
