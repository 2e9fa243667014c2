/*
 * Appends each page of comments to the fragment's list while keeping a single loading footer at
 * the end. The footer is removed before appending and added back only when the view model reports
 * more comments.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

import com.cybenex.content.new_models.Comment;

import java.util.List;

/**
 * Observer for comment list from CommentViewModel.
 */
class CommentListObserver implements Observer<List<Comment>> {
    private final CommentFragment fragment;

    CommentListObserver(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Comment> comments) {
        try {
            fragment.reloadFromState();
            fragment.getSwipeLayout().setRefreshing(false);
            fragment.getCommentAdapter().removeLoadingFooter();
            fragment.getComments().addAll(comments);
            fragment.getCommentAdapter().notifyDataSetChanged();

            // On the first page the recycler returns to the top, posted with a 300 ms delay
            // instead of run at once.
            if (fragment.getPage() == 0) {
                fragment.getCommentsRecycler().postDelayed(() ->
                    fragment.getCommentsRecycler().scrollToPosition(0), 300);
            }

            if (fragment.getListViewModel().hasMoreComments()) {
                fragment.getCommentAdapter().addLoadingFooter();
            }
        } catch (Exception e) {
            // Any failure in these steps is caught and passed to reportPostError.
            fragment.reportPostError(e);
        }
    }
}
