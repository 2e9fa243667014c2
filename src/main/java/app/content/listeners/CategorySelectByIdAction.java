/*
 * Makes the category with the given id the activity's selection in both the full and the filtered
 * lists. Matching entries are checked and stored as selected, and every other entry is unchecked.
 * The filtered list runs second, so a match there replaces the selection taken from the full list.
 * If no id matches, all entries end unchecked and the old selection stays.
 */
package app.content.listeners;

import com.cybenex.content.activities.CategoryListActivity;
import com.cybenex.content.new_models.Category;

import io.reactivex.functions.Action;

import java.util.List;

public class CategorySelectByIdAction implements Action {
    public final CategoryListActivity activity;
    public final int id;

    public CategorySelectByIdAction(CategoryListActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() throws Exception {
        for (Category category : (List<Category>) CategoryListActivity.getCategories(activity)) {
            if (category.getId() == id) {
                CategoryListActivity.setSelectedCategory(activity, category);
                category.setChecked(true);
            } else {
                category.setChecked(false);
            }
        }

        for (Category category : (List<Category>) CategoryListActivity.getFilteredCategories(activity)) {
            if (category.getId() == id) {
                CategoryListActivity.setSelectedCategory(activity, category);
                category.setChecked(true);
            } else {
                category.setChecked(false);
            }
        }
    }
}
