/*
 * Updates the comment editor's helper views on every text change. The clear button is shown only
 * when there is text. The character counter is shown only when the editor spans more than one
 * line, and it reads "length / 1000" in the view's counter color, or in red past 1000 characters.
 */
package feed.widget.richtext;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.resources2.ColorResources;

import com.cybenex.socialfeed.customview.views.RichEditorCommentView;

public class CommentTextWatcher implements TextWatcher{
    public final RichEditorCommentView commentView;

    public CommentTextWatcher(RichEditorCommentView commentView){
        this.commentView = commentView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0)
            RichEditorCommentView.getClearView(this.commentView).setVisibility(View.VISIBLE);
        else
            RichEditorCommentView.getClearView(this.commentView).setVisibility(View.GONE);

        // Line count comes from the editor's layout, not from the text length, so a short text
        // with a hard line break already shows the counter.
        if (this.commentView.richEditText.getLineCount() > 1){
            RichEditorCommentView.getCounterView(this.commentView).setVisibility(View.VISIBLE);
        }else{
            RichEditorCommentView.getCounterView(this.commentView).setVisibility(View.GONE);
        }

        // 1000 characters is still the normal color. 1001 characters shows "1001 / 1000" in red.
        // The counter text is updated even while the counter is hidden.
        if(s.length() <= 1000){
            RichEditorCommentView.getCounterView(this.commentView).setText(String.valueOf(s.length())+" / 1000");
            RichEditorCommentView.getCounterView(this.commentView).setTextColor(RichEditorCommentView.getCounterColor(this.commentView));
        }else if(s.length() > 1000){
            RichEditorCommentView.getCounterView(this.commentView).setTextColor(this.commentView.getResources().getColor(ColorResources.red));
            RichEditorCommentView.getCounterView(this.commentView).setText(String.valueOf(s.length())+" / 1000");
                    }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
