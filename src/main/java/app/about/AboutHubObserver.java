/*
 * Receives hub data from LiveData, stores it on the about screen fragment and then binds it to the
 * views; null emissions are ignored.
 */
package app.about;

import androidx.lifecycle.Observer;

import com.cybenex.app.fragments.AboutScreenFragment;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;

public class AboutHubObserver implements Observer<AppHub> {

    public final AboutScreenFragment fragment;

    public AboutHubObserver(AboutScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(AppHub appHub) {
        if (appHub != null) {
            // The hub stored by setAppHub is the one AboutWebViewClient later reads through
            // getAppHub to load the description. A failure is logged by logRefreshFailure, and if
            // that logging itself throws, logLoadFailure is tried.
            try {
                AboutScreenFragment.setAppHub(fragment, appHub);
                AboutScreenFragment.bindHubData(fragment, appHub);
            } catch (Exception e) {
                try {
                    AboutScreenFragment.logRefreshFailure(fragment, e);
                } catch (Exception e1) {
                    AboutScreenFragment.logLoadFailure(fragment, e1);
                }
            }
        }
    }
}
