/*
 * Click handler that calls the fragment's playVideoFor; any Exception it throws is printed, so it
 * does not propagate out of the click.
 */
package app.content.detail;

import android.view.View;

public class RecognitionRefreshClickListener implements View.OnClickListener {

    public final RecognitionDetailFragment fragment;

    public RecognitionRefreshClickListener(RecognitionDetailFragment fragment) {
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
