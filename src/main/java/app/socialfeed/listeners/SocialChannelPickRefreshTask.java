/*
 * Refresh job for the channel picker that repeats the current search once the refresh interval
 * since the last request has nearly passed.
 */
package app.socialfeed.listeners;

import com.cybenex.socialfeed.activities.SocialChannelPickActivity;

public class SocialChannelPickRefreshTask implements Runnable {
    public final SocialChannelPickActivity owner;

    public SocialChannelPickRefreshTask(SocialChannelPickActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Allows 500 ms of slack: with the last request at 10000 and an interval of 5000, the
        // search runs once the clock passes 14500.
        if (System.currentTimeMillis() > (SocialChannelPickActivity.getLastRequestTime(owner) + SocialChannelPickActivity.getRefreshInterval(owner)) - 500L) {
            try {
                SocialChannelPickActivity.getRefreshViewModel(owner)
                        .search(SocialChannelPickActivity.getSearchParams(owner));
            } catch (Exception e) {
                SocialChannelPickActivity.logRefreshTaskError(owner, e);
            }
        }
    }
}
