/*
 * Delayed check that ends the location wait once the fragment's timeout has nearly passed.
 */
package app.locations.ui;

public class LocationTimeoutRunnable implements Runnable {

    private final LocationListFragment fragment;

    public LocationTimeoutRunnable(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // Fires up to 500 ms early: with start 10000 and timeout 5000 it acts from 14501 ms
            // onward.
            if (System.currentTimeMillis() > (LocationListFragment.getStartTime(fragment) + LocationListFragment.getTimeout(fragment)) - 500) {
                LocationListFragment.handleLocationTimeout(fragment);
            }
        } catch (Exception e) {
            LocationListFragment.handleError(fragment, e);
        }
    }
}
