/*
 * Shows each error emitted to the story screen through its showError method; if showing it throws,
 * that exception goes to the screen's error-observer handler.
 */
package app.content.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.content.activities.HEPostStory;

public class StoryErrorObserver implements Observer<Throwable> {

    public final HEPostStory storyActivity;

    public StoryErrorObserver(HEPostStory storyActivity) {
        this.storyActivity = storyActivity;
    }

    @Override
    public void onChanged(final Throwable throwable) {
        try{

            storyActivity.showError(throwable);
        }catch(Exception e){
            HEPostStory.onErrorObserverError(storyActivity,e);
        }
    }
}
