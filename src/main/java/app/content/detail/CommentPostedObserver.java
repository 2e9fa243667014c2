package app.content.detail;

import androidx.lifecycle.Observer;

import app.helpers.AppUtils;

import com.cybenex.content.new_models.Comment;

/**
 * Observer for posted comment from CommentViewModel.
 */
class CommentPostedObserver implements Observer<Comment> {
    private final CommentFragment fragment;

    CommentPostedObserver(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Comment comment) {
        try {
            AppUtils.hideKeyboard(fragment.getActivity());
            fragment.getCommentInput().setText("");
            fragment.getCommentInput().getMentionedUsers().clear();

            // When comments cannot be viewed only the input is reset and the list is left
            // unchanged.
            if (fragment.getCanViewComments()) {
                fragment.reloadFromState2();
                // The new comment goes to index 0, newest first, and the view scrolls there. Every
                // row is bound again, so each row's listeners get the position it now has.
                fragment.getComments().add(0, comment);
                fragment.getCommentAdapter().notifyDataSetChanged();
                fragment.getCommentsRecycler().scrollToPosition(0);
                fragment.broadcastSafely();
            }
        } catch (Exception e) {
            fragment.reportDeleteError(e);
        }
    }
}
