/*
 * Shows or hides the submit-recognition layout from a boolean stream, repainting its background
 * with the theme's button color each time it is shown.
 */
package app.feed;

import android.view.View;

import androidx.lifecycle.Observer;

import app.theme.ThemeUtils;

public class LoadingVisibilityObserver implements Observer<Boolean> {
    public final RecognitionFragment recognitionFragment;

    public LoadingVisibilityObserver(RecognitionFragment recognitionFragment) {
        this.recognitionFragment = recognitionFragment;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        // Auto-unboxing means a null value throws a NullPointerException here; true shows the
        // layout and false hides it.
        if (aBoolean) {
            ThemeUtils.setBackgroundFillColor(RecognitionFragment.getSubmitRecognitionLayout(recognitionFragment), ThemeUtils.getButtonBackgroundColor(recognitionFragment.getContext()));
            RecognitionFragment.getSubmitRecognitionLayout(recognitionFragment).setVisibility(View.VISIBLE);
        } else {
            RecognitionFragment.getSubmitRecognitionLayout(recognitionFragment).setVisibility(View.GONE);
        }
    }
}
