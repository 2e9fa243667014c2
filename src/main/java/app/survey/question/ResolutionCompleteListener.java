package app.survey.question;

import android.content.IntentSender;

import c.f.a.d.e.a.b_2;
import c.f.a.d.e.a.i_2;
import c.f.a.d.n.c_2;

public class ResolutionCompleteListener implements c_2<c.f.a.d.i.h_2> {
    public final LocationSearchFragment fragment;

    public ResolutionCompleteListener(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(c.f.a.d.n.h_2<c.f.a.d.i.h_2> task) {
        try {

            c.f.a.d.i.h_2 locationSettingsResponse =
                    task.S(b_2.class);

            // All location settings are satisfied.

        } catch (b_2 exception) {
            // Status code 6 is the only one handled; any other failure is ignored silently.
            switch (exception.getStatusCode()) {
                case 6:
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog; the result arrives in onActivityResult().
                        fragment.startIntentSenderForResult(((i_2) exception).getResolution().getIntentSender(),
                                2, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                    break;
            }
        }
    }
}
