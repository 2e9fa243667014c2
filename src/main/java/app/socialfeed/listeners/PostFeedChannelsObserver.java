/*
 * Reacts to the list of social channels loaded for the post screen, choosing between showing the
 * channel row and showing a permission error.
 */
package app.socialfeed.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cybenex.base.model.SocialChannelModel;
import com.cybenex.socialfeed.activities.PostFeedActivityNew;

import java.util.ArrayList;

public class PostFeedChannelsObserver implements Observer<ArrayList<SocialChannelModel>> {
    public final PostFeedActivityNew owner;

    public PostFeedChannelsObserver(PostFeedActivityNew owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(ArrayList<SocialChannelModel> socialChannelModels) {
        // A null or empty list hides the channel row and shows the permission error.
        if (socialChannelModels != null && socialChannelModels.size() > 0) {
            // With exactly one channel it is preselected and marked as coming from a channel
            // before the view updates. With two or more channels the view updates with no
            // selection set here.
            if (socialChannelModels.size() == 1) {
                PostFeedActivityNew.setSelectedChannel(owner, socialChannelModels.get(0));
                PostFeedActivityNew.setFromChannel(owner, true);
            }
            PostFeedActivityNew.callUpdateChannelView(owner);
        } else {
            PostFeedActivityNew.getRlChannel(owner).setVisibility(View.GONE);
            PostFeedActivityNew.callShowChannelPermissionError(owner);
        }
    }
}
