package app.feed;

import android.app.Activity;
import android.view.View;

import com.cybenex.dashboard.newmodels.appstylemodels.AppStyle;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;

import java.util.TimerTask;

/**
 * A timer task that shows the sub menus of a menu on the UI thread.
 */
public class DelayedMenuTask extends TimerTask {
    /**
     * The fragment that shows the sub menus
     */
    public final HomeFragment fragment;
    /**
     * The position index of the menu item in the list
     */
    public final int index;
    /**
     * The menu whose sub menus are shown
     */
    public final AppMenu menu;
    /**
     * The app style passed on with the sub menus
     */
    public final AppStyle style;
    /**
     * The view used when no view is found at the index
     */
    public final View view;

    /**
     * Initializes a new instance.
     *
     * @param fragment The fragment that shows the sub menus
     * @param index    The position index of the menu item in the list
     * @param menu     The menu whose sub menus are shown
     * @param style    The app style passed on with the sub menus
     * @param view     The view used when no view is found at the index
     */
    public DelayedMenuTask(HomeFragment fragment, int index, AppMenu menu, AppStyle style, View view) {
        // The values are captured when the task is scheduled, and the view is kept as a fallback
        // for a row that was recycled.
        this.fragment = fragment;
        this.index = index;
        this.menu = menu;
        this.style = style;
        this.view = view;
    }

    @Override
    public void run() {
        // Timer tasks run on a timer thread, so the view work is posted to the UI thread.
        // getActivity is null once the fragment is detached, so nothing is posted then.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new DelayedMenuRunnable(this));
    }
}
