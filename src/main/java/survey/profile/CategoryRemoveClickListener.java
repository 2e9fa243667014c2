/*
 * Handles a click on a chip's remove control. It first drops the chip at its stored position from
 * the view, then reports the removed category and position to the delete listener.
 */
package survey.profile;

import android.view.View;

import com.cybenex.content.new_models.Category;
import com.cybenex.customview.CategoryChipsView;

public class CategoryRemoveClickListener implements View.OnClickListener {

    private final CategoryChipsView chipsView;
    private final Category category;
    private final int position;

    public CategoryRemoveClickListener(CategoryChipsView chipsView, Category category, int position) {
        this.chipsView = chipsView;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Removal only happens when a delete listener is registered, so without one a click
        // neither removes the chip nor notifies anyone.
        if (CategoryChipsView.getTagDeleteListener(this.chipsView) != null) {
            // The category is captured before removal and handed to the listener afterwards.
            Category removed = this.category;
            this.chipsView.remove(this.position);
            CategoryChipsView.getTagDeleteListener(this.chipsView).onTagDelete(removed, this.position);
        }
    }

}
