/*
 * Applies the result of CategoryMatchCallable on the main thread. A real match sets the story
 * screen's category name, ID and object and keeps the category row clickable. The fallback
 * category returned when nothing matched changes nothing. Errors are only logged.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostStory;
import com.cybenex.content.new_models.Category;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Subscriber for category matching.
 * Updates UI with matched category information.
 */
public class CategorySubscriber implements Observer<Category> {
    public final CategoriesObserver observer;

    public CategorySubscriber(CategoriesObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // No-op
    }

    @Override
    public void onNext(Category category) {
        // Update UI if category is valid (not the default -1 category)
        if (category.getId() != -1) {
            Utilities.logError("CategoryName", category.getName());
            HEPostStory.getCategoryNameView(observer.story).setText(category.getName());
            HEPostStory.setCategoryId(observer.story, category.getId());
            HEPostStory.setCategory(observer.story, category);
            // Unlike the single-category path in CategoriesObserver, the row stays clickable here,
            // so the matched category can still be changed.
            HEPostStory.getCategoryLayout(observer.story).setClickable(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }

    @Override
    public void onComplete() {
        // No-op
    }
}
