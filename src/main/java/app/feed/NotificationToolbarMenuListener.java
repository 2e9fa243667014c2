/*
 * Sends clicks on the notifications toolbar's menu to the fragment's onOptionsItemSelected, so
 * both menus share one handler. Its return value tells the toolbar whether the click was handled.
 */
package app.feed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar menu of the notifications tab: the same actions as the options menu.
 */
public class NotificationToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final NotificationsFragment fragment;

    public NotificationToolbarMenuListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return fragment.onOptionsItemSelected(item);
    }
}
