/*
 * Takes a freshly loaded category list, stops the refresh and loading indicators, and starts a
 * two-step chain. CategoryLoadSelectAction marks the selected category on an io thread.
 * CategoryLoadObserver then adds the list to the adapter on the main thread.
 */
package app.content.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.content.activities.CategoryListActivity;
import com.cybenex.content.new_models.Category;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CategoryListLoadObserver implements Observer<List<Category>> {

    public final CategoryListActivity activity;

    public CategoryListLoadObserver(CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<Category> categories) {
        try {
            CategoryListActivity.getSwipeRefreshLayout(activity).setRefreshing(false);
            CategoryListActivity.setLoading(activity, false);
            // Passing this lets both helpers reach the activity through its field; a failure while
            // setting up goes to the update error handler.
            Completable.fromAction(new CategoryLoadSelectAction(this, categories)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CategoryLoadObserver(this,categories));
        } catch (Exception ex) {
            CategoryListActivity.handleUpdateError(activity,ex);
        }
    }
}
