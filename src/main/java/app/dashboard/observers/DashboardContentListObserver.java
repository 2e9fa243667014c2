/*
 * For each non-empty content list, runs MilestoneFilterCallable on an IO thread to drop
 * already-stored milestones, then hands the remaining list to WishListSubscriber on the main
 * thread, which shows it as today's wish.
 */
package app.dashboard.observers;

import androidx.lifecycle.Observer;

import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.activities.DashboardActivity;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DashboardContentListObserver implements Observer<List<Content>> {

    public final DashboardActivity activity;

    public DashboardContentListObserver(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<Content> contents) {
        // Null or empty lists start no background work.
        if (contents != null && contents.size() > 0) {
            Single.fromCallable(new MilestoneFilterCallable(this, contents))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WishListSubscriber(this));
        }
    }
}
