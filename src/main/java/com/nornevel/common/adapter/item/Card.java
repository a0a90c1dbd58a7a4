/*
 * Declares a card that builds its own View from a LayoutInflater.
 */
package com.nornevel.common.adapter.item;

import android.view.LayoutInflater;
import android.view.View;

public interface Card {

    View getView(final LayoutInflater inflater);
}
