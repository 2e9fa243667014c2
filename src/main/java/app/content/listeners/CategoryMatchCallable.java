package app.content.listeners;

import com.cybenex.content.activities.HEPostStory;
import com.cybenex.content.new_models.Category;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Callable to match category IDs with loaded categories.
 */
public class CategoryMatchCallable implements Callable<Category> {
    public final CategoriesObserver observer;

    public CategoryMatchCallable(CategoriesObserver observer) {
        this.observer = observer;
    }

    @Override
    public Category call() throws Exception {
        // Match category IDs with loaded categories
        for (Integer categoryId : (ArrayList<Integer>) HEPostStory.getCategoryIds(observer.story)) {
            for (Category category : (ArrayList<Category>) HEPostStory.getCategories(observer.story)) {
                if (categoryId == category.getId()) {
                    return category;
                }
            }
        }
        
        // Return default category if no match
        return new Category(-1, "", false);
    }
}
