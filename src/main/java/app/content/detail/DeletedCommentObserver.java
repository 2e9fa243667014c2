/*
 * For each deleted-comment event, removes the comment at the fragment's selected position and
 * refreshes the adapter, without reading the event's payload. When no comments remain it shows the
 * view model's empty message as an error view, then broadcasts.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

import app.error.AppException;
import app.error.ErrorType;

import com.cybenex.content.new_models.DeletedComment;

public class DeletedCommentObserver implements Observer<DeletedComment> {
    public final CommentFragment fragment;

    public DeletedCommentObserver(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(DeletedComment data) {
        try {
            CommentFragment.getComments(fragment).remove(CommentFragment.getSelectedPosition(fragment));
            CommentFragment.getCommentAdapter(fragment).notifyDataSetChanged();
            if (CommentFragment.getComments(fragment).isEmpty()) {
                AppException exc = new AppException(CommentFragment.getViewModel(fragment).getEmptyMessage(), ErrorType.ERROR_VIEW);
                fragment.handleError(exc);
            }

            // The broadcast runs whether or not the list became empty.
            CommentFragment.broadcastSafely(fragment);
        } catch (Exception e) {
            CommentFragment.reportFlagError(fragment, e);
        }
    }
}
