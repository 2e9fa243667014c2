/*
 * Click handler that invokes the fragment's playVideoFor, the same call the refresh listener
 * makes, printing and swallowing any Exception it throws.
 */
package app.content.detail;

import android.view.View;

public class RecognitionRetryClickListener implements View.OnClickListener {

    public final RecognitionDetailFragment fragment;

    public RecognitionRetryClickListener(RecognitionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            fragment.playVideoFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
