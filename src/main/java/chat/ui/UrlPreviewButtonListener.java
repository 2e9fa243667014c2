/*
 * Click handler for a chat row's URL preview button. It sends the fixed action "UrlPreview", not
 * the message type, with the bound position, message and view to the adapter's listener, which is
 * called without a check and must be set.
 */
package chat.ui;

import android.view.View;

import com.cybenex.chat.new_models.MessageHistory;

public class UrlPreviewButtonListener implements View.OnClickListener {
    
    public final MessageAdapter messageAdapter;
    public final int position;
    public final MessageHistory message;
    
    public UrlPreviewButtonListener(MessageAdapter messageAdapter, int position, MessageHistory message) {
        this.messageAdapter = messageAdapter;
        this.position = position;
        this.message = message;
    }
    
    @Override 
    public void onClick(View v) {
        MessageAdapter.getListener(messageAdapter)
                .onMessageAction(position, "UrlPreview", message, v);
    }
}
