/*
 * Click handler for a chat row's URL preview. It reports the fixed action "UrlPreview" together
 * with the captured position, message and clicked view to the adapter's listener, which is called
 * unchecked and so must already exist.
 */
package chat.ui;

import android.view.View;

import com.cybenex.chat.new_models.MessageHistory;

public class UrlPreviewClickListener implements View.OnClickListener {
    
    public final MessageAdapter messageAdapter;
    public final int position;
    public final MessageHistory message;
    
    public UrlPreviewClickListener(MessageAdapter messageAdapter, int position, MessageHistory message) {
        this.messageAdapter = messageAdapter;
        this.position = position;
        this.message = message;
    }
    
    @Override 
    public void onClick(View v) {
        MessageAdapter.getListener(messageAdapter).onMessageAction(position, "UrlPreview", 
                message, v);
    }
}
