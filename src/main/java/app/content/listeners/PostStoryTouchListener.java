/*
 * Opens the rich text editor on a tap. ACTION_DOWN stores the press position on the activity, and
 * ACTION_UP asks the activity's click test to compare it with the release position.
 */
package app.content.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.cybenex.content.activities.HEPostStory;
import com.cybenex.content.activities.RichTextEditorActivity;

public class PostStoryTouchListener implements View.OnTouchListener {
    public final HEPostStory activity;

    public PostStoryTouchListener(HEPostStory activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float eventX = event.getX();
            float eventY = event.getY();

            if (HEPostStory.isClick(activity, HEPostStory.getTouchStartX(activity),eventX, HEPostStory.getTouchStartY(activity), eventY)) {
                activity.prepareEditor();
                // For a click, the editor is prepared first, then the editor screen starts with
                // the current content, title and upper-cased post type.
                RichTextEditorActivity.start(activity, HEPostStory.getContent(activity), HEPostStory.getEditorTitle(activity),HEPostStory.getPostType(activity).toUpperCase());
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            HEPostStory.setTouchStartX(activity, event.getX());
            HEPostStory.setTouchStartY(activity, event.getY());
        }

        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}
