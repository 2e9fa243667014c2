package app.content.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.content.activities.HEPostStory;

import app.api.LoadingState2;

/**
 * Hands loading-state updates to the activity, routing any exception to the loading-state error
 * handler.
 */
public class StoryLoadingStateObserver implements Observer<LoadingState2> {

    public final HEPostStory storyActivity;

    public StoryLoadingStateObserver(HEPostStory storyActivity) {
        this.storyActivity = storyActivity;
    }

    @Override
    public void onChanged(final LoadingState2 loadingState) {
        try {
            HEPostStory.handleLoadingState(storyActivity,loadingState);
        }catch(Exception e){
            HEPostStory.onLoadingStateError(storyActivity,e);
        }
    }
}
