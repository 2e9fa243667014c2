/*
 * After a category task completes, shows the selection view and schedules CategoryScrollRunnable
 * 500 ms later. The Handler is bound to the looper of the thread calling onComplete. That runnable
 * refreshes the list and scrolls toward the stored position, and errors are ignored.
 */
package app.content.listeners;

import android.os.Handler;
import android.view.View;

import com.cybenex.content.activities.CategoryListActivity;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class CategoryScrollObserver implements CompletableObserver {

    public final CategoryListActivity activity;
    public final int position;

    public CategoryScrollObserver(CategoryListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        CategoryListActivity.getSelectionView(activity).setVisibility(View.VISIBLE);

        new Handler().postDelayed(new CategoryScrollRunnable(this), 500);
    }

    @Override
    public void onError(Throwable e) {
    }
}
