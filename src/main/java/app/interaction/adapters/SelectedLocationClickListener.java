/*
 * Forwards a tap on a selected location's rlSelected area to the adapter's
 * OnLocationSelectedListener, passing the position and Location captured at bind time. The
 * adapter's listener field is read when the tap happens, not when this object is created.
 */
package app.interaction.adapters;

import android.view.View;

import com.cybenex.location.new_models.Location;

/**
 * Click listener which calls the listener planned for selection
 */
public class SelectedLocationClickListener implements View.OnClickListener {
    public final SelectedLocationAdapter adapter;
    public final int position;
    public final Location location;

    public SelectedLocationClickListener(SelectedLocationAdapter adapter, int position, Location location) {
        this.adapter = adapter;
        this.position = position;
        this.location = location;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onLocationSelected(position, location);
    }
}
