/*
 * Handles the server result of submitting a post and hands the created post to the activity to
 * return and finish.
 */
package app.socialfeed.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.activities.PostFeedActivityNew;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

public class PostFeedDataObserver implements Observer<BaseModel<SocialFeedDataModel>> {
    public final PostFeedActivityNew owner;

    public PostFeedDataObserver(PostFeedActivityNew owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(BaseModel<SocialFeedDataModel> data) {
        try {
            // Only a non-null, successful model carrying data is passed on. A failure or missing
            // data does nothing here, and any exception is logged rather than thrown.
            if (data != null && data.getData() != null && data.isSuccessful()) {
                PostFeedActivityNew.callSendResultAndFinish(owner, data.getData());
            }
        } catch (Exception e) {
            PostFeedActivityNew.logChannelError(owner, e);
        }
    }
}
