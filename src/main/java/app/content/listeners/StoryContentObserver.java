/*
 * Reacts to the result of posting a story. A status of 1 shows the success message and hands the
 * content to the story screen, while any other status shows a submitted message and closes the
 * screen.
 */
package app.content.listeners;

import androidx.lifecycle.Observer;

import app.resources2.StringResources;
import app.helpers.AppUtils;

import com.cybenex.content.activities.HEPostStory;
import com.cybenex.content.new_models.Content;

import java.util.Objects;

public class StoryContentObserver implements Observer<Content> {

    public final HEPostStory storyActivity;

    public StoryContentObserver(HEPostStory storyActivity) {
        this.storyActivity = storyActivity;
    }

    @Override
    public void onChanged(final Content storyContent) {
        try {

            // Null content makes requireNonNull throw, and the catch below passes that to the
            // screen's error handler.
            if(Objects.requireNonNull(storyContent).getStatus() == 1){
                AppUtils.showToast(storyActivity,storyActivity.getString(StringResources.success_message_contentpost));
                HEPostStory.onContentPosted(storyActivity, storyContent);
            }else{
                AppUtils.showToast(storyActivity,storyActivity.getString(StringResources.post_submitted_successfully));
                storyActivity.finish();
            }
        }catch(Exception e){
            HEPostStory.onContentObserverError(storyActivity,e);
        }
    }
}
