/*
 * Shows a short toast whenever the observed flag is true, with the no-internet and
 * connection-error messages on separate lines; false does nothing.
 */
package app.feed;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.resources2.StringResources;

public class NoInternetObserver implements Observer<Boolean> {
    public final HomeFragment homeFragment;

    public NoInternetObserver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        if (aBoolean) {
            Toast.makeText(homeFragment.getActivity(), homeFragment.getString(StringResources.no_internet) + "\n" + homeFragment.getString(StringResources.HE_CONNECTION_ERROR_MESSAGE), Toast.LENGTH_SHORT).show();
        }
    }
}
