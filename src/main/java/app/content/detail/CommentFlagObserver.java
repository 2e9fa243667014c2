/*
 * After a comment is flagged, shows a short success toast and copies the flag state of the
 * returned comment onto the fragment's own list entry.
 */
package app.content.detail;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.resources2.StringResources;

import com.cybenex.content.new_models.Comment;

/**
 * Observer for comment flag success.
 */
class CommentFlagObserver implements Observer<Comment> {
    private final CommentFragment fragment;

    CommentFlagObserver(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Comment comment) {
        String successMessage = fragment.getContext().getResources()
            .getString(StringResources.success_flag_comment);
        Toast.makeText(fragment.getActivity(), successMessage, Toast.LENGTH_SHORT).show();
        // The selected position must still be a valid index into the comments list; the returned
        // comment supplies only the flag, and the list entry itself is kept.
        fragment.getComments().get(fragment.getSelectedPosition())
            .setFlagged(comment.isFlagged());
    }
}
