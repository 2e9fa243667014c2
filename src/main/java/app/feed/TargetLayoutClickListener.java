/*
 * Closes the home fragment's quick action menu when the view this listener is attached to is
 * clicked; the fragment reference is held for the listener's lifetime.
 */
package app.feed;

import android.view.View;

/**
 * A tap on the dimmed area behind the quick action menu closes the menu.
 */
public class TargetLayoutClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public TargetLayoutClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeActionMenu();
    }
}
