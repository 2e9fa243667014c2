package app.content.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.content.activities.HEPostStory;

import app.api.LoadingState2;

/**
 * Hands posting-state updates to the activity, routing any exception to the posting-state error
 * handler.
 */
public class StoryPostingStateObserver implements Observer<LoadingState2> {

    public final HEPostStory storyActivity;

    public StoryPostingStateObserver(HEPostStory storyActivity) {
        this.storyActivity = storyActivity;
    }

    @Override
    public void onChanged(final LoadingState2 loadingState) {
        try {
            HEPostStory.handlePostingState(storyActivity, loadingState);
        }catch(Exception e){
            HEPostStory.onPostingStateError(storyActivity,e);
        }
    }
}
