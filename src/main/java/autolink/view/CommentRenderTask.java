/*
 * Renders a Comment into a RichTextView. It copies the comment's mentioned users and can flatten
 * line breaks, then passes both to RichTextView.applyCommentText. It then posts ReadOnlyTextSetup
 * to the host Activity's UI thread to show the result.
 */
package autolink.view;

import android.app.Activity;

import com.cybenex.autolinklibrary.RichTextView;
import com.cybenex.content.new_models.Comment;

import java.util.ArrayList;

public class CommentRenderTask implements Runnable {

	public final RichTextView view;
	public final Comment comment;
	public final boolean singleLine;

	public CommentRenderTask(RichTextView view, Comment comment, boolean singleLine) {
		this.view = view;
		this.comment = comment;
		this.singleLine = singleLine;
	}

	@Override
	public void run() {
		try {
		    String commentText = comment.getComment();
			ArrayList mentionedPeople = new ArrayList<>();
			// A null or empty mention list leaves mentionedPeople empty rather than null.
			if(comment.getMentionedUsers() != null && !comment.getMentionedUsers().isEmpty()){
				mentionedPeople.addAll(comment.getMentionedUsers());
			}
			String postText = new String(commentText);
			// Each newline becomes a space, so "a\nb" is shown as "a b" on one line.
			if (singleLine) postText = postText.replaceAll("\\n", " ");

			RichTextView.applyCommentText(view, postText, mentionedPeople);

			((Activity) RichTextView.getHostContext(view)).runOnUiThread(new ReadOnlyTextSetup(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
