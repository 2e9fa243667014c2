/*
 * Updates the chat list's connection indicator from socket broadcasts: type 1 hides the indicator
 * and type 2 shows the reconnecting state.
 */
package app.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SocketEventReceiver extends BroadcastReceiver {
    public final ChatListFragment chatListFragment;

    public SocketEventReceiver(ChatListFragment chatListFragment) {
        this.chatListFragment = chatListFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getExtras() != null) {
                // Bundle.getInt returns 0 when the key is missing, so such broadcasts change
                // nothing, as does any type other than 1 or 2.
                final int type = intent.getExtras().getInt("extra_socket_type");
                switch (type) {
                    case 1: {
                        chatListFragment.hideConnectionIndicator();
                        break;
                    }
                    case 2: {
                        chatListFragment.showReconnecting();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ChatListFragment.logError(chatListFragment, e);
        }
    }
}
