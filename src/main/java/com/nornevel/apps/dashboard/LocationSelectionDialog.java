/*
 * Dialog that lists available locations and forwards a row tap to a listener. Every constructor
 * runs init, which inflates the layout and attaches an empty adapter. Callers then supply
 * locations and a listener, and both are passed straight to the adapter.
 */
package com.nornevel.apps.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornevel.R;
import com.nornevel.utils.restful.item.AvailableLocationsResponse;

import java.util.ArrayList;

public class LocationSelectionDialog extends Dialog {
    ListView locationList;
    LocationListAdapter locationListAdapter;
    LocationSelectedListener locationSelectedListener;

    /**
     * Receives the location behind the tapped row.
     */
    interface LocationSelectedListener {
        void locationSelected(AvailableLocationsResponse.SimpleLocation location);
    }

    public LocationSelectionDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public LocationSelectionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected LocationSelectionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }


    /**
     * Called from each constructor so the content view and adapter exist before setLocations or
     * setLocationSelectedListener is used.
     */
    void init() {
        View rootView = View.inflate(getContext(), R.layout.dialog_available_locations, null);
        setContentView(rootView);
        locationList = (ListView) rootView.findViewById(R.id.locationList);
        locationListAdapter = new LocationListAdapter(getContext());
        locationList.setAdapter(locationListAdapter);

    }

    void setLocations(ArrayList<AvailableLocationsResponse.SimpleLocation> locations) {
        locationListAdapter.setLocations(locations);
    }

    /**
     * The listener is handed to the adapter, which invokes it on a row click.
     */
    public void setLocationSelectedListener(LocationSelectedListener listener) {
        locationListAdapter.setLocationSelectedListener(listener);
    }
}
