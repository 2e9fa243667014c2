package app.feed;

import app.dashboard.viewmodel.HomeFeedViewModel;

/**
 * Observer class that observes the refresh flag and saves the channel menus when it is set.
 */
public class FeedRefreshFlagObserver implements androidx.lifecycle.Observer<Boolean> {
    public final HomeFragment fragment;

    public FeedRefreshFlagObserver(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onChanged(Boolean refresh) {
        // The Boolean may be null, so it is checked first. Menus are saved only when it is true
        // and the menu list exists.
        if (refresh != null && refresh) {
            if (HomeFragment.getMenuItems(fragment) != null) {
                // The loading flag is set before saving so the fragment knows a menu save is in
                // progress.
                HomeFragment.setLoadingFlag(fragment, true);
                ((HomeFeedViewModel) HomeFragment.getMenuViewModel(fragment)).saveChannelMenus(HomeFragment.getMenuItems(fragment));
            }
        }
    }
}
