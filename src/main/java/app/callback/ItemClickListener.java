/*
 * Callback contract reporting either a click or a removal at a list position.
 */
package app.callback;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(int position, View view);

    void onItemRemove(int position);
}
