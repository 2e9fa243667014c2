/*
 * Handles a tap on a mention suggestion in the main editor. It inserts the tapped entry as a
 * mention, empties the suggestion list, and then refreshes the view's helper so it can react to
 * the changed text.
 */
package feed.widget.richtext;

import android.view.View;
import android.widget.AdapterView;

import com.cybenex.socialfeed.customview.views.RichEditorView;
import com.cybenex.socialfeed.mentions.Mentionable;

public class EditorMentionClickListener implements AdapterView.OnItemClickListener{
    public final RichEditorView editorView;

    public EditorMentionClickListener(RichEditorView view){
        this.editorView = view;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Mentionable item = RichEditorView.getAdapter(this.editorView).getItem(position);
        // With no text field, nothing else happens: the list is not cleared and the helper is not
        // refreshed.
        if (this.editorView.richEditText != null) {
            this.editorView.richEditText.insertMention(item);
            RichEditorView.getAdapter(this.editorView).clear();
            RichEditorView.getHelper(this.editorView).refresh();
        }
    }
}
