/*
 * Scrolls the recognition screen so the attachment count label sits at the top of the scroll view,
 * once the posted message runs.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostRecognition;

/**
 * Runnable to scroll to attachment count view.
 */
public class PostRecognitionScrollRunnable implements Runnable {
    public final AttachmentPickCallback callback;

    public PostRecognitionScrollRunnable(AttachmentPickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // getTop is read when the message runs, after onPicked has made the label visible.
        HEPostRecognition.getScrollView(callback.recognition).scrollTo(
            0,
            HEPostRecognition.getAttachmentCountView(callback.recognition).getTop()
        );
    }
}
