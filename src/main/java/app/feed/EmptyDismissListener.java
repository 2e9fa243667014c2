/*
 * Dismiss callback that takes no action when the overlay closes; the stored recognition fragment
 * is never read.
 */
package app.feed;

import app.overlay.OverlayHelper;

public class EmptyDismissListener implements OverlayHelper.DismissCallback {
    public final RecognitionFragment recognitionFragment;

    public EmptyDismissListener(RecognitionFragment recognitionFragment) {
        this.recognitionFragment = recognitionFragment;
    }

    @Override
    public void onDismiss() {
    }
}
