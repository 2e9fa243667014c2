/*
 * Handles a tap on a comment mention suggestion. It inserts the tapped entry as a mention into the
 * editor text and empties the suggestion list. Unlike the chat variants, it dismisses no popup and
 * notifies no listener.
 */
package feed.widget.richtext;

import android.view.View;
import android.widget.AdapterView;

import com.cybenex.socialfeed.customview.views.RichEditorCommentView;
import com.cybenex.socialfeed.mentions.Mentionable;

public class CommentMentionClickListener implements  AdapterView.OnItemClickListener{
    public final RichEditorCommentView commentView;

    public CommentMentionClickListener(RichEditorCommentView commentView){
        this.commentView = commentView;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is read before the text field check, so it must already be set when a tap
        // arrives.
        Mentionable item = RichEditorCommentView.getAdapter(this .commentView).getItem(position);
        if (this.commentView.richEditText != null) {
            this.commentView.richEditText.insertMention(item);
            RichEditorCommentView.getAdapter(this .commentView).clear();
        }
    }
}
