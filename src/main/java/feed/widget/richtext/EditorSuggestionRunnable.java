/*
 * Runnable that loads a people search result and query into the editor view's suggestion adapter.
 * When a selection is pending and the list view exists, it moves the list to the first entry and
 * clears the flag.
 */
package feed.widget.richtext;

import com.cybenex.socialfeed.customview.views.RichEditorView;

import app.sdk.socialfeed.people.PeopleAdapter;

public class EditorSuggestionRunnable implements Runnable {
    public final RichEditorView editorView;
    public final PeopleAdapter result;
    public final String query;

    public EditorSuggestionRunnable(RichEditorView view, PeopleAdapter result, String query) {
        this.editorView = view;
        this.result = result;
        this.query = query;
    }
    @Override
    public void run() {
        if (RichEditorView.getAdapter(this .editorView) != null) {
            RichEditorView.getAdapter(this.editorView).updateMentions(this.result, this.query, this.editorView.richEditText);
        }
        // If the list view is missing, the flag stays set and a later run applies the reset.
        if (RichEditorView.hasPendingSelection(this .editorView) && RichEditorView.getListView(this .editorView) != null) {
            RichEditorView.getListView(this .editorView).setSelection(0);
            RichEditorView.setPendingSelection(this.editorView, false);
        }
    }
}
