/*
 * Handles a tap on a chat mention suggestion shown in a popup. It inserts the tapped entry as a
 * mention, empties the suggestion list, dismisses the popup if one exists, and then notifies the
 * view's listener. Unlike ChatMentionClickListener, it closes the popup before the listener runs.
 */
package feed.widget.richtext;

import android.view.View;
import android.widget.AdapterView;

import com.cybenex.socialfeed.customview.views.RichEditorChatView;
import com.cybenex.socialfeed.mentions.Mentionable;

public class ChatMentionDismissListener implements AdapterView.OnItemClickListener{
    public final RichEditorChatView chatView;

    public ChatMentionDismissListener(RichEditorChatView chatView){
        this.chatView = chatView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Mentionable item = RichEditorChatView.getAdapter(this.chatView).getItem(position);
        // With no text field, nothing else happens: the popup stays open and no listener is
        // notified.
        if (this.chatView.richEditText != null) {
            this.chatView.richEditText.insertMention(item);
            RichEditorChatView.getAdapter(this.chatView).clear();
            if (RichEditorChatView.getPopupWindow(this.chatView) != null) {
                RichEditorChatView.getPopupWindow(this.chatView).dismiss();
            }
            if(RichEditorChatView.getListener(this.chatView) != null) {
                RichEditorChatView.getListener(this.chatView).onSelectionMade();
            }
        }
    }
}
