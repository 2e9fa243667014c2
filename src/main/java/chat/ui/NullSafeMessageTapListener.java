/*
 * Tap handler bound to one chat row. It forwards the captured position, the message type, the
 * message and the tapped view to the adapter's listener only when one is set when the tap happens;
 * otherwise the tap does nothing.
 */
package chat.ui;

import android.view.View;

import com.cybenex.chat.new_models.MessageHistory;

public class NullSafeMessageTapListener implements View.OnClickListener {
    
    public final MessageAdapter messageAdapter;
    public final int position;
    public final MessageHistory message;
    
    public NullSafeMessageTapListener(MessageAdapter messageAdapter, int position, MessageHistory message) {
        this.messageAdapter = messageAdapter;
        this.position = position;
        this.message = message;
    }
    
    @Override 
    public void onClick(View v) {
        if (MessageAdapter.getListener(messageAdapter) != null)
            MessageAdapter.getListener(messageAdapter)
                    .onMessageAction(position, message.getType(), message, v);
    }
}
