/*
 * Runs on an io thread before the loaded categories reach the adapter. It sets checked on each
 * loaded category whose id equals the id of the activity's selected category. Nothing is
 * unchecked, and with no selection the list is untouched.
 */
package app.content.listeners;

import com.cybenex.content.activities.CategoryListActivity;
import com.cybenex.content.new_models.Category;

import io.reactivex.functions.Action;

import java.util.List;

public class CategoryLoadSelectAction implements Action {
    public final CategoryListLoadObserver observer;
    public final List loadedCategories;

    public CategoryLoadSelectAction(CategoryListLoadObserver observer, List loadedCategories) {
        this.observer = observer;
        this.loadedCategories = loadedCategories;
    }

    @Override
    public void run() throws Exception {
        if (CategoryListActivity.getSelectedCategory(observer.activity) != null)
            for (Category category : (List<Category>) loadedCategories) {
                if (category.getId() == CategoryListActivity.getSelectedCategory(observer.activity).getId())
                    category.setChecked(true);
            }
    }
}
