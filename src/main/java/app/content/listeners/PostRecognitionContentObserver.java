/*
 * Handles the reply to a submitted recognition post. Status 1 shows the success toast and passes
 * the content to the screen. Any other status shows the submitted toast and closes the screen.
 * Exceptions, including a null reply, go to the screen's content error handler.
 */
package app.content.listeners;

import app.resources2.StringResources;

import app.helpers.AppUtils;
import androidx.lifecycle.Observer;

import com.cybenex.content.activities.HEPostRecognition;
import com.cybenex.content.new_models.Content;

import java.util.Objects;

/**
 * Observer for post content LiveData.
 */
public class PostRecognitionContentObserver implements Observer<Content> {
    public final HEPostRecognition recognition;

    public PostRecognitionContentObserver(HEPostRecognition recognition) {
        this.recognition = recognition;
    }

    @Override
    public void onChanged(Content content) {
        try {
            // requireNonNull turns a null emission into a NullPointerException, which the catch
            // below routes to handleContentError.
            if (Objects.requireNonNull(content).getStatus() == 1) {
                AppUtils.showToast(
                    recognition,
                    recognition.getString(StringResources.success_message_contentpost)
                );
                HEPostRecognition.handleContent(recognition, content);
            } else {
                AppUtils.showToast(
                    recognition,
                    recognition.getString(StringResources.post_submitted_successfully)
                );
                // Only the non-1 branch finishes the screen here; for status 1, handleContent
                // decides what happens next.
                recognition.finish();
            }
        } catch (Exception e) {
            HEPostRecognition.handleContentError(recognition, e);
        }
    }
}
