/*
 * Click handler for one location row, built when the row is bound with its position and location.
 * A click passes both to the adapter's listener, with the adapter's loadingEnabled flag as the
 * search-location argument.
 */
package app.locations.list;

import android.view.View;

import com.cybenex.location.new_models.Location;

public class LocationClickListener implements View.OnClickListener {
    public final LocationListAdapter adapter;
    public final int position;
    public final Location location;

    @Override
    public void onClick(View view) {
        LocationListAdapter.getListener(this.adapter).onItemAction(this.position, this.location, LocationListAdapter.isLoadingEnabled(adapter));
    }


    public LocationClickListener(LocationListAdapter adapter, int position, Location location) {
        this.adapter = adapter;
        this.position = position;
        this.location = location;
    }
}
