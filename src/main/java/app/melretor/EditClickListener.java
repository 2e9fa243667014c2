/*
 * Handles a tap on a list row by passing that row's MediaData and position, both read from the
 * position captured at bind time, to the adapter's callback, which must already be set.
 */
package app.melretor;

import android.view.View;

public class EditClickListener implements View.OnClickListener {

    public final MediaListAdapter adapter;
    public final int position;

    public EditClickListener(MediaListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MediaListAdapter.getListener(adapter).onItemClick(MediaListAdapter.getMediaList(adapter).get(position), position);
    }
}
