/*
 * Handles each Throwable from an observed LiveData. It first hides the channel row, unless the
 * activity was opened from a channel or is in edit mode. It then passes the error to handleError
 * and to callShowChannelPermissionError.
 */
package app.core.socialfeed.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

public class ChannelErrorObserver implements Observer<Throwable> {

    public final PostFeedActivityNew activity;

    public ChannelErrorObserver(PostFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable throwable) {
        // Both checks must be false for the row to be hidden.
        if (!PostFeedActivityNew.isFromChannel(activity) && !PostFeedActivityNew.isEditMode(activity))
            PostFeedActivityNew.getRlChannel(activity).setVisibility(View.GONE);
        activity.handleError(throwable);
        PostFeedActivityNew.callShowChannelPermissionError(activity);
    }
}
