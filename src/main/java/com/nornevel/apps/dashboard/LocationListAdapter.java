/*
 * Backs a ListView of locations and reports a tapped row to a listener. The list starts empty and
 * is replaced wholesale by setLocations, which refreshes the view. Each row shows the location
 * name in a recycled or newly inflated item layout.
 */
package com.nornevel.apps.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nornevel.R;
import com.nornevel.common.view.TextView;
import com.nornevel.utils.restful.item.AvailableLocationsResponse.SimpleLocation;

import java.util.ArrayList;
import java.util.List;

public class LocationListAdapter extends BaseAdapter {

    private List<SimpleLocation> locationList;
    private final Context mContext;
    public LocationSelectionDialog.LocationSelectedListener locationSelectedListener;

    public LocationListAdapter(Context context) {
        mContext = context;
        locationList = new ArrayList<>();
    }

    /**
     * Stores the given list itself, not a copy. Passing null would make getCount fail.
     */
    public void setLocations(ArrayList<SimpleLocation> locations) {
        locationList = locations;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return locationList.size();
    }

    @Override
    public SimpleLocation getItem(int position) {
        return locationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, since rows have no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused and only a missing one is inflated.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.location_item, parent, false);
        }
        final SimpleLocation location = locationList.get(position);

        TextView locationItem = (TextView) view.findViewById(R.id.tvLocationName);
        locationItem.setText(location.name);
        // The click handler is reset on every bind, so a recycled row reports the location now at
        // its position. Taps are ignored while no listener is set.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notify the listener of the selected location
                if(locationSelectedListener != null){
                    locationSelectedListener.locationSelected(location);
                }
            }
        });

        return view;
    }

    public void setLocationSelectedListener(LocationSelectionDialog.LocationSelectedListener listener){
        this.locationSelectedListener = listener;
    }
}
