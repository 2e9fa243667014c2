/*
 * Clicks open the stored URL through SubmissionAdapter.openUrl, and any failure is only printed as
 * a stack trace.
 */
package app.interaction.adapters;

import android.view.View;

public class UrlOpenClickListener implements View.OnClickListener{

    public final SubmissionAdapter adapter;
    public final String url;

    public UrlOpenClickListener(SubmissionAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        try{
            SubmissionAdapter.openUrl(adapter, url);
        }
        catch (Exception ex) {
            // Catching every Exception keeps a failed open from escaping the click handler.
            ex.printStackTrace();
        }
    }
}
