/*
 * Handles a tap on the see-more tile by calling the adapter's item click listener, if one is set,
 * with the tile's position and null as the user. The null user is what sets this call apart from a
 * tap on a real user row.
 */
package app.feed.adapters;

import android.view.View;

public class SeeMoreClickListener implements View.OnClickListener {

    public final RecognizedUserAdapter adapter;
    public final int position;

    public SeeMoreClickListener( RecognizedUserAdapter adapter,int position ) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick( View view ) {

        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(position, null);
    }
}
