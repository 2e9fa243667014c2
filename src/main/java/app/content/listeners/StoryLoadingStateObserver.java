/*
 * Forwards each loading-state value from LiveData to the story activity, which decides how to show
 * it.
 */
package app.content.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.content.activities.HEPostStory;

import app.api.LoadingIndicatorState;

/**
 * Hands loading-state updates to the activity, routing any exception to the loading-state error
 * handler.
 */
public class StoryLoadingStateObserver implements Observer<LoadingIndicatorState> {

    public final HEPostStory storyActivity;

    public StoryLoadingStateObserver(HEPostStory storyActivity) {
        this.storyActivity = storyActivity;
    }

    @Override
    public void onChanged(final LoadingIndicatorState loadingState) {
        // Catching here stops an exception thrown while handling one state from escaping into the
        // LiveData dispatch and hands it to the activity's own handler.
        try {
            HEPostStory.handleLoadingState(storyActivity,loadingState);
        }catch(Exception e){
            HEPostStory.onLoadingStateError(storyActivity,e);
        }
    }
}
