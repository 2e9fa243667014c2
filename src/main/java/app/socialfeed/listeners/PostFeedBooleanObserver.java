/*
 * Observer of Boolean updates for PostFeedActivityNew; onChanged takes no action for any value it
 * receives.
 */
package app.socialfeed.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

public class PostFeedBooleanObserver implements Observer<Boolean> {
    public final PostFeedActivityNew owner;

    public PostFeedBooleanObserver(PostFeedActivityNew owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Boolean value) {
    }
}
