/*
 * Runnable that pushes a people search result and its query into the chat view's suggestion
 * adapter. When a selection is pending and both the list and the popup exist, it moves both to the
 * first entry and clears the pending flag.
 */
package feed.widget.richtext;

import com.cybenex.socialfeed.customview.views.RichEditorChatView;

import app.sdk.socialfeed.people.PeopleAdapter;

public class ChatSuggestionRunnable implements Runnable {
    public final RichEditorChatView chatView;
    public final PeopleAdapter result;
    public final String query;

    public ChatSuggestionRunnable(RichEditorChatView chatView, PeopleAdapter result, String query) {
        this.chatView = chatView;
        this.result = result;
        this.query = query;
    }


    @Override
    public void run() {
        if (RichEditorChatView.getAdapter(this.chatView) != null) {
            RichEditorChatView.getAdapter(this.chatView).updateMentions(this.result, this.query, this.chatView.richEditText);
        }
        // All three conditions must hold. Otherwise the flag stays set, so a later run with a list
        // and popup present performs the reset instead.
        if (RichEditorChatView.hasPendingSelection(this.chatView) && RichEditorChatView.getListView(this.chatView) != null && RichEditorChatView.getPopupWindow(this.chatView) != null) {
            RichEditorChatView.getPopupWindow(this.chatView).setSelection(0);
            RichEditorChatView.getListView(this.chatView).setSelection(0);

            RichEditorChatView.setPendingSelection(this.chatView, false);
        }
    }
}
