/*
 * Finishes a category load on the main thread after the io-thread marking step completes. It
 * appends the loaded categories to the activity's list, refreshes the adapter, and shows the
 * selection view if a category is selected. Errors go to the activity's load error handler.
 */
package app.content.listeners;

import android.view.View;

import com.cybenex.content.activities.CategoryListActivity;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CategoryLoadObserver implements CompletableObserver {
    public final CategoryListLoadObserver observer;
    public final List loadedCategories;

    public CategoryLoadObserver(CategoryListLoadObserver observer, List loadedCategories) {
        this.observer = observer;
        this.loadedCategories = loadedCategories;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        // addAll appends, so whatever the activity's list already held stays ahead of the new
        // entries.
        CategoryListActivity.getCategories(observer.activity).addAll(loadedCategories);
        CategoryListActivity.getAdapter(observer.activity).notifyDataSetChanged();
        if (CategoryListActivity.getSelectedCategory(observer.activity) != null)
            CategoryListActivity.getSelectionView(observer.activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable e) {
        CategoryListActivity.handleLoadError(observer.activity,e);
    }
}
