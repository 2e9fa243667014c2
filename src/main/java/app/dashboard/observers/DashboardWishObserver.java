/*
 * Shows a single emitted Content as today's wish by wrapping it in a one-item list for
 * Utilities.showTodayWish, after marking an overlay as pending on the dashboard.
 */
package app.dashboard.observers;

import androidx.lifecycle.Observer;

import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class DashboardWishObserver implements Observer<Content> {

    public final DashboardActivity activity;

    public DashboardWishObserver(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Content content) {
        DashboardActivity.setOverlayPending(activity, true);
        ArrayList<Content> wishList = new ArrayList<>();
        // A null Content is not filtered out and goes into the list as a null element.
        wishList.add(content);
        Utilities.showTodayWish(activity, wishList);
    }
}
