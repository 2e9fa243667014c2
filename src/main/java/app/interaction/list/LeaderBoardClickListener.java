/*
 * Click handler that opens the leaderboard details screen for the interaction held by the welcome
 * screen's presenter.
 */
package app.interaction.list;

import android.os.Bundle;
import android.view.View;

import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;

public class LeaderBoardClickListener implements View.OnClickListener {
    private final ActivityInteractionWelcome activity;

    public LeaderBoardClickListener(ActivityInteractionWelcome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // getInteraction() must be non-null at click time, because its id and title are read
        // directly into the bundle; the leaderboard type is fixed at 0.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_leader_board_survey_id", ActivityInteractionWelcome.getPresenterForLeaderBoardId(activity).getInteraction().getId());
        bundle.putString("extra_label", ActivityInteractionWelcome.getPresenterForLeaderBoardTitle(activity).getInteraction().getTitle());
        bundle.putInt("extra_leader_board_type", 0);
        AppContentActivity.start(activity, AppContentActivity.ScreenType.LEADER_BOARD_DETAILS, bundle);
    }
}
