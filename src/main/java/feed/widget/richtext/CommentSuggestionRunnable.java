/*
 * Runnable that feeds a people search result and query into the comment view's suggestion adapter.
 * When a selection is pending and the list view exists, it scrolls the list to the first entry and
 * clears the pending flag.
 */
package feed.widget.richtext;

import com.cybenex.socialfeed.customview.views.RichEditorCommentView;

import app.sdk.socialfeed.people.PeopleAdapter;

public class CommentSuggestionRunnable implements Runnable {
        public final RichEditorCommentView commentView;
        public final PeopleAdapter result;
        public final String query;

        public CommentSuggestionRunnable(RichEditorCommentView commentView, PeopleAdapter result, String query) {
            this.commentView = commentView;
            this.result = result;
            this.query = query;
        }

        @Override
        public void run() {
            if (RichEditorCommentView.getAdapter(this .commentView) != null) {
                RichEditorCommentView.getAdapter(this.commentView)
                        .updateMentions(this.result, this.query, this.commentView.richEditText);
            }
            // Unlike the chat variant, only the list view is needed here. If it is missing, the
            // flag stays set for the next run.
            if (RichEditorCommentView.hasPendingSelection(this .commentView) && RichEditorCommentView.getListView(this .commentView) != null) {
                RichEditorCommentView.getListView(this .commentView).setSelection(0);
                RichEditorCommentView.setPendingSelection(this .commentView, false);
            }
        }
}
