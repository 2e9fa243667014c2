/*
 * Subclasses give the swipe layout's view id per position; bindView records each layout found in a
 * row, and closeAllItems walks every recorded layout.
 */
package app.swipe.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenex.notifications.swipelist.SwipeLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapter of a list whose rows are SwipeLayouts: rows are registered with the item manager when
 * bound, so closeAllItems can close every open row.
 */
public abstract class BaseSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * One manager per adapter; being an inner class, it reaches getSwipeId through the enclosing
     * adapter.
     */
    public final SwipeItemManager mItemManger = new SwipeItemManager();

    /**
     * The id of the SwipeLayout inside the row at the position.
     */
    public abstract int getSwipeId(int position);

    public void closeAllItems() {
        mItemManger.closeAllItems();
    }

    public class SwipeItemManager {
        /**
         * A HashSet keeps each layout once even when a recycled row is bound again; entries are
         * never removed.
         */
        private final Set<SwipeLayout> layouts = new HashSet<>();

        public void bindView(View itemView, int position) {
            View view = itemView.findViewById(getSwipeId(position));
            // Rows with no view at that id, or with another view type, are not tracked.
            if (view instanceof SwipeLayout) {
                layouts.add((SwipeLayout) view);
            }
        }

        public void closeAllItems() {
            for (SwipeLayout layout : layouts) {
                layout.close();
            }
        }
    }
}
