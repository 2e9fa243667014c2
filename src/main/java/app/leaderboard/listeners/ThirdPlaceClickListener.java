/*
 * Handles a tap on the third-place slot of the top-three leaderboard view. It passes that user's
 * id to ItemChangeListener with event code 16 and index 2. The user list is read at click time, so
 * it reflects the list's contents at that moment. If there is no listener, the call is skipped.
 */
package app.leaderboard.listeners;

import android.view.View;

import app.interactions.callbacks2.ItemChangeListener;

import com.cybenex.users.newmodels.LeaderBoardUserModel;
import com.cybenex.users.views.CustomViewLeaderboardTopThree;

import java.util.List;

/**
 * Click listener for the third place (index 2) item in the top three leaderboard view.
 */
public class ThirdPlaceClickListener implements View.OnClickListener {

    public final CustomViewLeaderboardTopThree topThree;
    public final ItemChangeListener listener;
    public final List users;

    public ThirdPlaceClickListener(CustomViewLeaderboardTopThree topThree, ItemChangeListener listener, List users) {
        this.topThree = topThree;
        this.listener = listener;
        this.users = users;
    }

    @Override
    public void onClick(View view) {
        try {
            if (listener != null) {
                // With fewer than three users, or an entry that is not a LeaderBoardUserModel,
                // this throws, and the catch below only prints it.
                listener.onItemChanged(16, ((LeaderBoardUserModel) users.get(2)).getId(), 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
