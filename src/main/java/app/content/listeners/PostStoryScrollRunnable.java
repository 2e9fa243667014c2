/*
 * Scrolls the story screen so the attachment count label sits at the top of the scroll view. It
 * reads the label's position when the posted message runs, after onPicked has made it visible.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostStory;

/**
 * Runnable to scroll to attachment count view in post story.
 */
public class PostStoryScrollRunnable implements Runnable {
    public final PostStoryAttachmentPickCallback callback;

    public PostStoryScrollRunnable(PostStoryAttachmentPickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        HEPostStory.getScrollView(callback.story).scrollTo(
            0,
            HEPostStory.getAttachmentCountView(callback.story).getTop()
        );
    }
}
