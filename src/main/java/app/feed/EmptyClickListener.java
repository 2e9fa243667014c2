/*
 * Click listener tied to a HomeFragment whose click handler takes no action.
 */
package app.feed;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public EmptyClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
    }
}
