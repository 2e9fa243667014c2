/*
 * When run, makes the fragment's menu view enabled and activated again.
 */
package app.feed;

public class EnableRunnable implements Runnable {
    public final HomeFragment fragment;

    public EnableRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HomeFragment.getMenuView(fragment).setEnabled(true);
        HomeFragment.getMenuView(fragment).setActivated(true);
    }
}
