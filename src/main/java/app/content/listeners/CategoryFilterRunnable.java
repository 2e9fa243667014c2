/*
 * Filters the category list by the current search text, but only once typing has paused. It keeps
 * the categories whose names contain the query, ignoring case, and gives them to the adapter. If
 * none match, it shows an empty-list error view instead. Exceptions go to the activity's error
 * handler.
 */
package app.content.listeners;

import app.resources2.StringResources;
import app.error.ApiException;
import app.error.ErrorType;

import com.cybenex.content.activities.CategoryListActivity;
import com.cybenex.content.new_models.Category;

import java.util.List;

/**
 * Runnable for category filtering with debounce.
 */
public class CategoryFilterRunnable implements Runnable {
    public final CategoryListActivity activity;
    
    public CategoryFilterRunnable(CategoryListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Skips the run unless at least the debounce delay minus 500 ms has passed since the last
        // input. For example, with a 1000 ms delay and a keystroke at 10000, a run at 11000
        // proceeds. If another keystroke lands at 10800, the same run checks 11000 > 11300 and
        // does nothing.
        if (System.currentTimeMillis() > CategoryListActivity.getLastInputTime(activity) + 
            CategoryListActivity.getDebounceDelay(activity) - 500L) {
            
            try {
                CategoryListActivity.getFilteredCategories(activity).clear();
                
                for (Category category : (List<Category>) CategoryListActivity.getAllCategories(activity)) {
                    // The match is a case-insensitive substring test, so "Art" matches "art", and
                    // an empty query matches every category.
                    if (category.getName().toLowerCase().contains(
                            CategoryListActivity.getSearchQuery(activity).toLowerCase())) {
                        CategoryListActivity.getFilteredCategories(activity).add(category);
                    }
                }

                // When nothing matches, the adapter keeps its previous list and only the error
                // view changes.
                if (!CategoryListActivity.getFilteredCategories(activity).isEmpty()) {
                    CategoryListActivity.getAdapter(activity).setCategories(CategoryListActivity.getFilteredCategories(activity));
                    CategoryListActivity.getAdapter(activity).notifyDataSetChanged();
                } else {
                    activity.showError(new ApiException(
                        activity.getString(StringResources.content_list_empty_message),
                        ErrorType.ERROR_VIEW
                    ));
                }
            } catch (Exception e) {
                CategoryListActivity.handleError(activity, e);
            }
        }
    }
}
