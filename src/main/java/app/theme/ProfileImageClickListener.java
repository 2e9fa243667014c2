/*
 * Routes a tap on the dashboard toolbar's user image to the observer's fragment, calling
 * handleHomeUp with that fragment's current activity.
 */
package app.theme;

import android.view.View;

public class ProfileImageClickListener implements View.OnClickListener {

    public final DashboardToolbarObserver observer;

    public ProfileImageClickListener(DashboardToolbarObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is read at click time, so it may be null if the fragment has been detached
        // since the toolbar was set up.
        observer.fragment.handleHomeUp(observer.fragment.getActivity());
    }
}
