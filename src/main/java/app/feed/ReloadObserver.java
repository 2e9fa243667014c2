/*
 * Refreshes the home fragment's state on every change of the observed Boolean, without reading its
 * value.
 */
package app.feed;

import androidx.lifecycle.Observer;

public class ReloadObserver implements Observer<Boolean> {

    public final HomeFragment homeFragment;

    public ReloadObserver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        HomeFragment.refreshState(homeFragment);
    }
}
