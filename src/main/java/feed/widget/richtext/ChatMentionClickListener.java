/*
 * Handles a tap on a chat mention suggestion. It looks up the tapped entry in the chat view's
 * suggestion adapter, inserts it as a mention into the editor text, empties the suggestion list,
 * and tells the view's listener a selection was made.
 */
package feed.widget.richtext;

import android.view.View;
import android.widget.AdapterView;

import com.cybenex.socialfeed.customview.views.RichEditorChatView;
import com.cybenex.socialfeed.mentions.Mentionable;

public class ChatMentionClickListener implements AdapterView.OnItemClickListener{
    public final RichEditorChatView chatView;

    public ChatMentionClickListener(RichEditorChatView chatView){
        this.chatView = chatView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Mentionable item = RichEditorChatView.getAdapter(this.chatView).getItem(position);
        // With no text field, nothing else happens: the list is not cleared and no listener is
        // notified.
        if (this.chatView.richEditText != null) {
            this.chatView.richEditText.insertMention(item);
            RichEditorChatView.getAdapter(this.chatView).clear();
            if(RichEditorChatView.getListener(this.chatView) != null) {
                RichEditorChatView.getListener(this.chatView).onSelectionMade();
            }
        }
    }
}
