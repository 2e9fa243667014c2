/*
 * Long-click listener for the story screen that only reports the event as consumed.
 */
package app.content.listeners;

import android.view.View;

import com.cybenex.content.activities.HEPostStory;

public class StoryLongClickListener implements View.OnLongClickListener {

    public final HEPostStory storyActivity;

    public StoryLongClickListener(HEPostStory storyActivity) {
        this.storyActivity = storyActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long click.
        return true;
    }
}
