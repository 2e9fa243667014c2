/*
 * Receives the filtered list from MilestoneFilterCallable on the main thread and, when the list is
 * non-empty, marks an overlay as pending and shows the contents as today's wish; errors from the
 * filtering are logged through the dashboard.
 */
package app.dashboard.observers;

import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class WishListSubscriber implements SingleObserver<ArrayList<Content>> {

    public final DashboardContentListObserver listObserver;

    public WishListSubscriber(DashboardContentListObserver listObserver) {
        this.listObserver = listObserver;
    }

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onSuccess(ArrayList<Content> contents) {
        // An empty result, for example when every content is already a stored milestone, shows
        // nothing and leaves the overlay flag untouched.
        if (!contents.isEmpty()) {
            DashboardActivity.setOverlayPending(listObserver.activity, true);
            Utilities.showTodayWish(listObserver.activity, contents);
        }
    }

    @Override
    public void onError(Throwable e) {
        DashboardActivity.logWishError(listObserver.activity, e);
    }
}
