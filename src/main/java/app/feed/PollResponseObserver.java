/*
 * Reacts to a poll result by showing the badge on dashboard tab 3 and showing the recognition
 * fragment's new-posts button. This happens when a recognition completed, a milestone completed,
 * or a milestone failed. The recognition check is made first and wins when several apply.
 */
package app.feed;

import androidx.lifecycle.Observer;

import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dashboard.newmodels.PollRequestRecognition;
import com.cybenex.dashboard.newmodels.PollResponse;

public class PollResponseObserver implements Observer<PollResponse> {

    public final RecognitionFragment recognitionFragment;
    public final DashboardActivity activity;

    public PollResponseObserver(RecognitionFragment fragment, DashboardActivity dashboardActivity) {
        this.recognitionFragment = fragment;
        this.activity = dashboardActivity;
    }

    @Override
    public void onChanged(PollResponse pollResponse) {
        if (pollResponse.getRecognition() != null && pollResponse.getRecognition().isCompleted()) {
            activity.setTabBadgeVisible(3, true);
            // Only a completed recognition also sends a null recognition request through the
            // activity's view model; milestone outcomes skip this step.
            activity.getViewModel().submitRecognition((PollRequestRecognition) null);
            recognitionFragment.showNewPostsButton();
        } else if (pollResponse.getMilestone() != null && pollResponse.getMilestone().isCompleted()) {
            activity.setTabBadgeVisible(3, true);
            recognitionFragment.showNewPostsButton();
        } else if (pollResponse.getMilestone() != null && pollResponse.getMilestone().isFailed()) {
            activity.setTabBadgeVisible(3, true);
            recognitionFragment.showNewPostsButton();
        }
    }
}
