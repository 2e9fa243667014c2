/*
 * Click handler bound to one chat row. It forwards the bound position, the message's own type, the
 * message and the clicked view to the adapter's listener. The listener is fetched at click time
 * and called without a null check, so it must be set before any click.
 */
package chat.ui;

import android.view.View;

import com.cybenex.chat.new_models.MessageHistory;

public class MessageTypeClickListener implements View.OnClickListener {

    public final MessageAdapter messageAdapter;
    public final int position;
    public final MessageHistory message;

    public MessageTypeClickListener(MessageAdapter messageAdapter, int position, MessageHistory message) {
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
