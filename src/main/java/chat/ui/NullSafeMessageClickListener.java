/*
 * Click handler bound to one chat row. When the adapter has a listener at click time, it forwards
 * the position, the message type, the message and the view to it; with no listener the click is
 * ignored. Position and message are the values captured when the row was bound.
 */
package chat.ui;

import android.view.View;

import com.cybenex.chat.new_models.MessageHistory;

public class NullSafeMessageClickListener implements View.OnClickListener {
    
    public final MessageAdapter messageAdapter;
    public final int position;
    public final MessageHistory message;
    
    public NullSafeMessageClickListener(MessageAdapter messageAdapter, int position, MessageHistory message) {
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
