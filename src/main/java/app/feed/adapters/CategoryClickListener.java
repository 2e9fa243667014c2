/*
 * Handles a tap on a category row. If a listener is set and the category is not already checked,
 * it marks the category checked and reports its position and id.
 */
package app.feed.adapters;

import android.view.View;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getListener() != null) {
            // Tapping a row that is already checked does nothing, so each selection is reported
            // once.
            if (adapter.getCategories().get(position).isChecked())
                return;
            adapter.getCategories().get(position).setChecked(true);
            adapter.getListener().onCategoryChecked(position, adapter.getCategories().get(position).getId());
        }
    }
}
