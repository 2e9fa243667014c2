/*
 * Reacts to an error on the recognition screen. It hides the balloon animation if content has not
 * loaded yet, passes the error to the fragment, then submits the milestone poll.
 */
package app.feed;

import android.view.View;

import androidx.lifecycle.Observer;

public class ErrorStateObserver implements Observer<Throwable> {

    public final RecognitionFragment recognitionFragment;

    public ErrorStateObserver(RecognitionFragment recognitionFragment) {
        this.recognitionFragment = recognitionFragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        if (!recognitionFragment.isLoaded()) {
            RecognitionFragment.getBalloonAnimationView(recognitionFragment).setVisibility(View.GONE);
        }
        recognitionFragment.handleError(throwable);
        recognitionFragment.submitMilestonePoll();
    }
}
