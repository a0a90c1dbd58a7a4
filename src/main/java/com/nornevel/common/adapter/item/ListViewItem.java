/*
 * Declares a list row that builds its view or refills a recycled one.
 */
package com.nornevel.common.adapter.item;

import android.view.LayoutInflater;
import android.view.View;

public interface ListViewItem {

    View getView(final LayoutInflater inflater, final View view);
}
