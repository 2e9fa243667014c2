/*
 * Click handler that asks the terms-of-service activity to reload, whichever view was clicked.
 */
package app.activities.listeners;

import android.view.View;

import com.cybenex.app.activities.TermsOfServiceActivity;

public class TermsOfServiceReloadListener implements View.OnClickListener {

    private final TermsOfServiceActivity activity;

    public TermsOfServiceReloadListener(TermsOfServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reload();
    }
}
