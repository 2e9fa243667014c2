/*
 * Click handler that, when the fragment has a self user, passes that user's id to the fragment's
 * onItemChanged with action code 16 and position 0, and sends any exception to logLoadError.
 */
package app.leaderboard;

import android.view.View;

/**
 * Listener for handling click events
 */
public class LeaderboardClickListener implements View.OnClickListener {

    private final LeaderBoardFragment fragment;

    public LeaderboardClickListener(LeaderBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            if (fragment.getSelfUser() != null) {
                fragment.onItemChanged(16, fragment.getSelfUser().getId(), 0);
            }
        } catch (Exception ex) {
            fragment.logLoadError(ex);
        }
    }

}
