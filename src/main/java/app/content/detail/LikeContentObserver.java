/*
 * Reacts to each Content the like view model emits. It stops the refresh spinner, copies the liked
 * flag into the fragment and view model, and redraws the action button. Then it either shows an
 * empty state, chosen by milestone or content type when the like count is 0, or reloads the liker
 * list. Finally it pushes the count into the count LiveData, refreshes the adapter and broadcasts
 * the content.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

import app.resources2.StringResources;
import app.error.ApplaudEmptyState;
import app.error.CelebrateEmptyState;
import app.error.ErrorType;
import app.error.LikeEmptyException;

import com.cybenex.content.new_models.Content;
import com.cybenex.util.Utilities;

/**
 * Observer for content updates from LikeViewModel.
 */
class LikeContentObserver implements Observer<Content> {
    /**
     * Observers hold a strong reference to the fragment; they are registered with the fragment's
     * view as lifecycle owner, so LiveData drops them when its view is destroyed.
     */
    private final LikeFragment fragment;

    LikeContentObserver(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Content content) {
        try {
            fragment.getSwipeRefreshLayout().setRefreshing(false);
            // The fragment flag is set first because the next line reads it back for the view
            // model.
            fragment.setLiked(content.isLiked());
            fragment.getCountViewModel().setLiked(fragment.isLikedState());
            fragment.updateActionView();

            // With no likes the list is emptied, so rows from an earlier load do not remain under
            // the empty state.
            if (content.getLikeCount() == 0) {
                fragment.getLikedUsers().clear();

                if (fragment.getMilestoneType() == 1 || fragment.getMilestoneType() == 2) {
                    // Stays empty when the view model has no user data, so the celebrate state
                    // then carries no text.
                    String text = "";
                    if (fragment.getLikersViewModel().getUserData() != null) {
                        // Milestone type 1 picks the birthday string and 2 the anniversary string,
                        // lowercased and combined with the user's first name.
                        text = fragment.getResources().getString(StringResources.be_first_celebrate,
                                Utilities.getUserName(fragment.getLikersViewModel().getUserData().getFirstName(), ""),
                                (fragment.getMilestoneType() == 1
                                        ? fragment.getResources().getString(StringResources.birthday)
                                        : fragment.getResources().getString(StringResources.anniversary)).toLowerCase());
                    }
                    fragment.handleError(new CelebrateEmptyState(true, text, ErrorType.ERROR_VIEW));
                } else if (fragment.getContentType() == 7) {
                    String text = fragment.getResources().getString(StringResources.be_first_applaud);
                    fragment.handleError(new ApplaudEmptyState(true, text, ErrorType.ERROR_VIEW));
                } else {
                    String text = fragment.getResources().getString(StringResources.be_first_like);
                    fragment.handleError(new LikeEmptyException(true, text, ErrorType.ERROR_VIEW));
                }
            } else {
                // loadNextPage only hides the empty state; onRefresh then resets to page 0 and
                // reloads the likers from the start.
                fragment.loadNextPage();
                fragment.onRefresh();
            }

            // Setting this value is what makes LikeCountObserver update the count label.
            fragment.getStateViewModel().getCountLiveData().setValue(content.getLikeCount());
            fragment.getLikedUsersAdapter().notifyDataSetChanged();
            // The content goes out with action code 9 as its extra.
            fragment.broadcastContentUpdate(content, 9);
        } catch (Exception e) {
            fragment.logFailure(e);
        }
    }
}
