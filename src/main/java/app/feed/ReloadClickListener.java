/*
 * Click listener that asks the profile fragment to reload, whatever view was clicked.
 */
package app.feed;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {

    public final ProfileFragment profileFragment;

    public ReloadClickListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View view) {
        profileFragment.reload();
    }
}
