/*
 * Click listener that passes the home fragment's current activity to its handleHomeUp method and
 * ignores the clicked view.
 */
package app.feed;

import android.view.View;

public class ActivityNavigationClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public ActivityNavigationClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.handleHomeUp(fragment.getActivity());
    }
}
