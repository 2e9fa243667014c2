/*
 * On an error from the comment view model, stops the refresh spinner, empties the comment input
 * along with its mentioned users, and then hands the error to the fragment's handleError.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

/**
 * Observer for error updates; stops refreshing and clears the comment input.
 */
class CommentErrorObserver implements Observer<Throwable> {
    private final CommentFragment fragment;

    CommentErrorObserver(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        fragment.getSwipeLayout().setRefreshing(false);
        fragment.getCommentInput().setText("");
        fragment.getCommentInput().getMentionedUsers().clear();
        fragment.handleError(throwable);
    }
}
