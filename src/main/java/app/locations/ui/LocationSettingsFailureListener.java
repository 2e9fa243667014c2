package app.locations.ui;

import android.content.IntentSender;

/**
 * Shows the resolution dialog when the settings failure can be resolved by the user.
 */
public class LocationSettingsFailureListener implements c.f.a.d.n.d_2 {

    private final LocationListFragment fragment;

    public LocationSettingsFailureListener(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(Exception e) {
        if (e instanceof c.f.a.d.e.a.i_2) {
            try {
                c.f.a.d.e.a.i_2 rae = (c.f.a.d.e.a.i_2) e;
                // Uses request code 2, the same as the result listener, so both paths report to
                // one handler.
                rae.b(fragment.getActivity(), 2);
            } catch (IntentSender.SendIntentException sendEx) {
                // Ignore the error
            }
        }
    }
}
