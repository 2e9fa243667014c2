/*
 * Reports a tap on a row's remove icon to the adapter's callback with the position captured at
 * bind time; the adapter itself leaves its list unchanged.
 */
package app.melretor;

import android.view.View;

public class RemoveClickListener implements View.OnClickListener {

    public final MediaListAdapter adapter;
    public final int position;

    public RemoveClickListener(MediaListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MediaListAdapter.getListener(adapter).onRemove(position);
    }
}
