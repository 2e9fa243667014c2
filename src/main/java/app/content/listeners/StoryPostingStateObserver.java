/*
 * Forwards each posting-state value from LiveData to the story activity, which reacts to the
 * progress of a post.
 */
package app.content.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.content.activities.HEPostStory;

import app.api.LoadingIndicatorState;

/**
 * Hands posting-state updates to the activity, routing any exception to the posting-state error
 * handler.
 */
public class StoryPostingStateObserver implements Observer<LoadingIndicatorState> {

    public final HEPostStory storyActivity;

    public StoryPostingStateObserver(HEPostStory storyActivity) {
        this.storyActivity = storyActivity;
    }

    @Override
    public void onChanged(final LoadingIndicatorState loadingState) {
        // Any exception from handling the state goes to onPostingStateError and does not reach the
        // LiveData dispatch.
        try {
            HEPostStory.handlePostingState(storyActivity, loadingState);
        }catch(Exception e){
            HEPostStory.onPostingStateError(storyActivity,e);
        }
    }
}
