/*
 * Handles an error posted to the category list: it stops the pull-to-refresh spinner, clears the
 * loading flag and passes the throwable to the activity's error handler.
 */
package app.content.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.content.activities.CategoryListActivity;

public class CategoryErrorObserver implements Observer<Throwable> {
    public final CategoryListActivity activity;

    public CategoryErrorObserver(CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable throwable) {
        CategoryListActivity.getSwipeRefreshLayout(activity).setRefreshing(false);
        CategoryListActivity.setLoading(activity, false);
        activity.handleError(throwable);
    }
}
