/*
 * Receives loaded categories for the story screen and adds them to the screen's list. When the
 * screen already holds category IDs, CategoryMatchCallable finds the first ID with a loaded match
 * on an IO thread, and CategorySubscriber applies the result on the main thread. With no stored
 * IDs and exactly one category, that category is selected directly and the category row stops
 * responding to taps. Any exception goes to the screen's category error handler.
 */
package app.content.listeners;

import android.view.View;

import com.cybenex.content.activities.HEPostStory;
import com.cybenex.content.new_models.Category;

import androidx.lifecycle.Observer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Observer for categories LiveData.
 * Manages category matching and auto-selection.
 */
public class CategoriesObserver implements Observer<List<Category>> {
    public final HEPostStory story;

    public CategoriesObserver(HEPostStory story) {
        this.story = story;
    }

    @Override
    public void onChanged(List<Category> categories) {
        try {
            // New categories are appended rather than swapped in, so each emission adds to what
            // the list already holds.
            HEPostStory.getCategories(story).addAll(categories);
            
            if (HEPostStory.getCategories(story) != null) {
                // Match category IDs with loaded categories
                if (HEPostStory.getCategoryIds(story) != null && 
                    !HEPostStory.getCategoryIds(story).isEmpty()) {
                    
                    // Use callable to match categories
                    Observable.fromCallable(new CategoryMatchCallable(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CategorySubscriber(this));
                        
                } else if (HEPostStory.getCategories(story).size() == 1) {
                    // Auto-select if only one category available
                    HEPostStory.getCategoryNameView(story).setText(
                        ((Category) HEPostStory.getCategories(story).get(0)).getName()
                    );
                    // The ID and the category object are taken from the same first element as the
                    // name shown, so all three stay in step.
                    HEPostStory.setCategoryId(story, ((Category) HEPostStory.getCategories(story).get(0)).getId());
                    HEPostStory.setCategory(story, (Category) HEPostStory.getCategories(story).get(0));
                    HEPostStory.getCategoryDivider(story).setVisibility(View.GONE);
                    // With a single choice, the divider is hidden and taps on the category row do
                    // nothing.
                    HEPostStory.getCategoryLayout(story).setClickable(false);
                }
            }
        } catch (Exception e) {
            HEPostStory.handleCategoryError(story, e);
        }
    }
}
