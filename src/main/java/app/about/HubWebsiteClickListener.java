/*
 * Opens a fixed website address with an ACTION_VIEW intent when the bound view is clicked.
 */
package app.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cybenex.app.fragments.AboutScreenFragment;

public class HubWebsiteClickListener implements View.OnClickListener {

    public final AboutScreenFragment fragment;

    public HubWebsiteClickListener(AboutScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            Uri webpage = Uri.parse("https://www.company.example");
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            // If no activity handles the intent, or the fragment is detached, startActivity
            // throws, and the failure is logged instead of crashing.
            fragment.startActivity(intent);
        } catch (Exception e) {
            AboutScreenFragment.logFetchFailure(fragment, e);
        }
    }
}
