/*
 * Handles closing the category search view; returning false lets the search view apply its default
 * close behaviour, with nothing added here.
 */
package app.content.listeners;

import androidx.appcompat.widget.SearchView;

import com.cybenex.content.activities.CategoryListActivity;

public class CategoryListCloseListener implements SearchView.OnCloseListener {
    public final CategoryListActivity activity;

    public CategoryListCloseListener(CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        return false;
    }
}
