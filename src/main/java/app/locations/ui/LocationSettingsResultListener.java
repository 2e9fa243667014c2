package app.locations.ui;

import android.content.IntentSender;

/**
 * Checks the location-settings result and, when the user can fix the settings, shows the system
 * dialog.
 */
public class LocationSettingsResultListener implements c.f.a.d.n.c_2<c.f.a.d.i.h_2> {

    private final LocationListFragment fragment;

    public LocationSettingsResultListener(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(c.f.a.d.n.h_2<c.f.a.d.i.h_2> task) {
        try {
            // Success needs no action here; only a failure status is handled.
            c.f.a.d.i.h_2 response = task.S(c.f.a.d.e.a.b_2.class);
        } catch (c.f.a.d.e.a.b_2 exception) {
            switch (exception.getStatusCode()) {
                // Any other status code is ignored silently.
                case 6:

                    // Status 6: a resolution is available.
                    try {
                        // Cast to a resolvable exception.
                        c.f.a.d.e.a.i_2 exceptionSettings =
                                (c.f.a.d.e.a.i_2) exception;
                        // Request code 2 must match what the fragment's activity-result handling
                        // expects.
                        fragment.startIntentSenderForResult(exceptionSettings.getResolution().getIntentSender(), 2, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }

                    break;
            }
        }

    }
}
