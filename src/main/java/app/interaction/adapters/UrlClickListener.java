/*
 * Opens a URL fixed at construction through SubmissionAdapter.openUrl when the view is clicked.
 */
package app.interaction.adapters;

import android.view.View;

public class UrlClickListener implements View.OnClickListener{
    public final SubmissionAdapter adapter;
    public final String url;

    public UrlClickListener(SubmissionAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        try {
            SubmissionAdapter.openUrl(adapter, url);
        }
        catch (Exception ex) {
            // Any exception from opening is printed and swallowed, so the click has no visible
            // effect.
            ex.printStackTrace();
        }
    }
}
