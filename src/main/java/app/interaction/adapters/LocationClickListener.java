/*
 * Forwards a tap on a location row's icon in LocationSearchAdapter to that adapter's
 * LocationSelectListener, with the position and Location captured at bind time. It does nothing
 * when no listener is set.
 */
package app.interaction.adapters;

import android.view.View;

import com.cybenex.location.new_models.Location;

public class LocationClickListener implements View.OnClickListener {
    public final LocationSearchAdapter adapter;
    public final int position;
    public final Location location;

    public LocationClickListener(LocationSearchAdapter adapter, int position, Location location) {
        this.adapter = adapter;
        this.position = position;
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        if (LocationSearchAdapter.getListener(adapter) != null)
            LocationSearchAdapter.getListener(adapter).onSelect(position, location);
    }
}
