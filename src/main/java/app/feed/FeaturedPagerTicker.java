/*
 * Ticker bound to a HomeFragment; homeFragment.super() supplies the enclosing instance the inner
 * RefreshTicker needs, and run defers to it.
 */
package app.feed;

public class FeaturedPagerTicker extends HomeFragment.RefreshTicker {
    public final HomeFragment fragment;

    public FeaturedPagerTicker(HomeFragment homeFragment) {
        homeFragment.super();
        this.fragment = homeFragment;
    }

    @Override
    public void run() {
        super.run();
    }
}
