/*
 * Reports a tap on a user row to the adapter's item click listener, if one is set. It passes the
 * position stored at bind time and the user at that index in the current list.
 */
package app.feed.adapters;

import android.view.View;

public class UserItemClickListener implements View.OnClickListener {

    public final RecognizedUserAdapter adapter;
    public final int position;

    public UserItemClickListener( RecognizedUserAdapter adapter, int position ) {

        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick( View v ) {

        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(position,adapter.users.get(position));
    }
}
