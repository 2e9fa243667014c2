/*
 * Expand and collapse handler for a menu action view in SocialChannelPickActivity: expanding is
 * allowed, and collapsing the action view closes the whole activity.
 */
package app.socialfeed.listeners;

import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;

import com.cybenex.socialfeed.activities.SocialChannelPickActivity;

public class SocialChannelPickMenuListener implements MenuItemCompat.OnActionExpandListener {
    public final SocialChannelPickActivity owner;

    public SocialChannelPickMenuListener(SocialChannelPickActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Returning true lets the collapse go ahead while the screen closes.
        owner.finish();
        return true;
    }
}
