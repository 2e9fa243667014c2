/*
 * Handles a failed channel load in SocialChannelPickActivity by stopping any pull-to-refresh
 * spinner and passing the error to the activity's handleError.
 */
package app.socialfeed.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.socialfeed.activities.SocialChannelPickActivity;

public class SocialChannelPickErrorObserver implements Observer<Throwable> {
    public final SocialChannelPickActivity owner;

    public SocialChannelPickErrorObserver(SocialChannelPickActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Throwable throwable) {
        try {
            // The spinner stops first so it does not keep turning after the failure; an exception
            // in either step is logged instead of thrown.
            if (SocialChannelPickActivity.getRefreshLayout(owner) != null && SocialChannelPickActivity.getRefreshLayout(owner).isRefreshing()) {
                SocialChannelPickActivity.getRefreshLayout(owner).setRefreshing(false);
            }
            owner.handleError(throwable);
        } catch (Exception e) {
            SocialChannelPickActivity.logErrorHandlingError(owner, e);
        }
    }
}
