/*
 * Forwards a tap on a search result row to the adapter's SearchLocationListener, passing the
 * position and Location captured when the row was bound. The adapter's multiSelect flag, read at
 * tap time, picks onLocationSelected when true and onLocationDeselected when false.
 */
package app.interaction.adapters;

import android.view.View;

import com.cybenex.location.new_models.Location;

/**
 * Click listener which calls the listener planned for selection
 */
public class SearchLocationClickListener implements View.OnClickListener {
    public final SearchLocationAdapter adapter;
    public final int position;
    public final Location location;

    public SearchLocationClickListener(SearchLocationAdapter adapter, int position, Location location) {
        this.adapter = adapter;
        this.position = position;
        this.location = location;
    }

    @Override
    public void onClick(View view) {
        if (adapter.multiSelect) {
            adapter.listener.onLocationSelected(position, location);
        } else {
            adapter.listener.onLocationDeselected(position, location);
        }
    }
}
