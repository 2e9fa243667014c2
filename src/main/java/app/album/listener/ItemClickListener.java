/*
 * Has a single method, so a lambda can implement it.
 */
package app.album.listener;

import android.view.View;

/**
 * Click on an item of a picker list or pager, with the item's adapter position.
 */
public interface ItemClickListener {

    void onItemClick(View view, int position);
}
