/*
 * Click handler that opens the fragment's viewer for the recognition image view, catching and
 * printing any Exception so that onClick returns normally.
 */
package app.content.detail;

import android.view.View;

public class RecognitionVoteClickListener implements View.OnClickListener {

    public final RecognitionDetailFragment fragment;

    public RecognitionVoteClickListener(RecognitionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            fragment.openViewerFor(fragment.getRecognitionImageView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
