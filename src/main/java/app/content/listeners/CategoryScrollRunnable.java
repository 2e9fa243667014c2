/*
 * Refreshes the category adapter, logs the last fully visible row beside the target position, and
 * scrolls the recycler view only when the target lies past that row.
 */
package app.content.listeners;

import com.cybenex.content.activities.CategoryListActivity;
import com.cybenex.util.Utilities;

public class CategoryScrollRunnable implements Runnable {
    public final CategoryScrollObserver observer;

    public CategoryScrollRunnable(CategoryScrollObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        CategoryListActivity.getAdapter(observer.activity).notifyDataSetChanged();
        Utilities.e("Position", "LastVisible: " + CategoryListActivity.getLayoutManager(observer.activity).findLastCompletelyVisibleItemPosition() + " Position: " + observer.position);

        // Example: last fully visible row 7 and target 12 scrolls to 12; a target of 5 causes no
        // scroll.
        if (CategoryListActivity.getLayoutManager(observer.activity).findLastCompletelyVisibleItemPosition() < observer.position) {
            CategoryListActivity.getRecyclerView(observer.activity).scrollToPosition(observer.position);
        }
    }
}
