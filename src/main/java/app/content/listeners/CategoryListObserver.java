/*
 * Completion observer for a category list task. On success it refreshes the adapter and shows the
 * selection view when a category is selected. On failure it passes the error to the activity's
 * list error handler.
 */
package app.content.listeners;

import android.view.View;

import com.cybenex.content.activities.CategoryListActivity;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class CategoryListObserver implements CompletableObserver {

    public final CategoryListActivity activity;

    public CategoryListObserver(CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

        CategoryListActivity.getAdapter(activity).notifyDataSetChanged();
        // With no selected category, the view's visibility is left unchanged.
        if (CategoryListActivity.getSelectedCategory(activity) != null)
            CategoryListActivity.getSelectionView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable e) {
        CategoryListActivity.handleListError(activity,e);
    }
}
