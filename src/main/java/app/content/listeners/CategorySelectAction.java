/*
 * Sets checked on each category in the given list whose id matches the activity's selected
 * category. Other entries keep their current state, and with no selection nothing changes. It
 * reads the activity directly, not through an observer.
 */
package app.content.listeners;

import com.cybenex.content.activities.CategoryListActivity;
import com.cybenex.content.new_models.Category;

import io.reactivex.functions.Action;

import java.util.List;

public class CategorySelectAction implements Action {
    public final CategoryListActivity activity;
    public final List categories;

    public CategorySelectAction(CategoryListActivity activity, List categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public void run() throws Exception {
        if (CategoryListActivity.getSelectedCategory(activity) != null) {

            for (Category category : (List<Category>) categories) {

                if (category.getId() == CategoryListActivity.getSelectedCategory(activity).getId()) {
                    category.setChecked(true);
                }
            }
        }
    }
}
