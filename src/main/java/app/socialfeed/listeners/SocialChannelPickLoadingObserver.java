/*
 * Switches the channel picker between its shimmer placeholder and the real content as the loading
 * state changes. LOADING shows the shimmer only on a first load with no refresh running, and
 * LOADING_COMPLETED hides it. Null and any other state do nothing.
 */
package app.socialfeed.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

import com.cybenex.socialfeed.activities.SocialChannelPickActivity;

public class SocialChannelPickLoadingObserver implements Observer<LoadingIndicatorState> {
    public final SocialChannelPickActivity owner;

    public SocialChannelPickLoadingObserver(SocialChannelPickActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        if (loadingState != null) {
            try {
                switch (loadingState) {
                    case LOADING:
                        // The shimmer replaces the content only when no pull-to-refresh is
                        // running, nothing has loaded yet, and both the refresh layout and the
                        // shimmer view exist. A refresh or a later page keeps the content visible
                        // with its own indicator.
                        if (SocialChannelPickActivity.getRefreshLayout(owner) != null && !SocialChannelPickActivity.getRefreshLayout(owner).isRefreshing() && !owner.isLoaded() && SocialChannelPickActivity.getShimmerView(owner) != null) {
                            SocialChannelPickActivity.getContentView(owner).setVisibility(View.GONE);
                            SocialChannelPickActivity.getShimmerView(owner).setVisibility(View.VISIBLE);
                            SocialChannelPickActivity.getShimmerView(owner).startShimmer();
                        }
                        break;
                    case LOADING_COMPLETED:
                        // Stops and hides the shimmer and shows the content whenever the shimmer
                        // view exists, even if the shimmer was never shown.
                        if (SocialChannelPickActivity.getShimmerView(owner) != null) {
                            SocialChannelPickActivity.getShimmerView(owner).stopShimmer();
                            SocialChannelPickActivity.getShimmerView(owner).setVisibility(View.GONE);
                            SocialChannelPickActivity.getContentView(owner).setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // A failure while changing visibility is logged, and the views stay in whatever
                // state they reached.
                SocialChannelPickActivity.logStateError(owner, e);
            }
        }
    }
}
