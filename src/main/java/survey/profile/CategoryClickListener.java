/*
 * Forwards a click on one category chip to the chips view's select listener, passing the category
 * and position fixed at construction. If no select listener is registered, the click does nothing.
 */
package survey.profile;

import android.view.View;

import com.cybenex.content.new_models.Category;
import com.cybenex.customview.CategoryChipsView;

public class CategoryClickListener implements View.OnClickListener {

    private final CategoryChipsView chipsView;
    private final Category category;
    private final int position;

    public CategoryClickListener(CategoryChipsView chipsView, Category category, int position) {
        this.chipsView = chipsView;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read again for the call, so both reads must return the same registered
        // listener.
        if (CategoryChipsView.getTagSelectListener(this.chipsView) != null) {
            CategoryChipsView.getTagSelectListener(this.chipsView).onTagSelect(this.category, this.position);
        }
    }
}
