/*
 * Click handler on the home screen that closes the menu when it is open; clicks while it is closed
 * do nothing.
 */
package app.feed;

import android.view.View;

public class FbClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public FbClickListener(HomeFragment HomeFragment) {
        this.fragment = HomeFragment;
    }

    @Override
    public void onClick(View v) {
        if (HomeFragment.isMenuOpen(this.fragment))
            HomeFragment.closeMenu(this.fragment);
    }
}
