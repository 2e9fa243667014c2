/*
 * Tap handler bound to one chat row. It passes the bound position, the message type, the message
 * and the view to the adapter's listener. The listener is fetched when the tap happens and is
 * called unchecked, so it must already be set.
 */
package chat.ui;

import android.view.View;

import com.cybenex.chat.new_models.MessageHistory;

public class MessageTypeTapListener implements View.OnClickListener {

    public final MessageAdapter messageAdapter;
    public final int position;
    public final MessageHistory message;

    public MessageTypeTapListener(MessageAdapter messageAdapter, int position, MessageHistory message) {
        this.messageAdapter = messageAdapter;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        MessageAdapter.getListener(messageAdapter)
                .onMessageAction(position, message.getType(), message, v);
    }
}
