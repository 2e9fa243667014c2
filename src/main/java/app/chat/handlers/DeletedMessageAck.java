/*
 * Socket acknowledgement for deleted-message events. It parses the first reply argument with a
 * Gson instance that carries a post-processing type adapter factory, marks the listed messages
 * with the delete text and status code 3, then confirms the deletion through the socket manager
 * singleton. A disallowed reply stops the presenter's listener.
 */
package app.chat.handlers;

import app.chat.response.MessageIdResponse;
import app.chat.socket.ChatSocketManager;
import app.resources2.StringResources;
import app.util.AppSettings;

import com.github.nkzawa.socketio.client.Ack;
import com.google.gson.Gson;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.util.Utilities;

import com.google.gson.GsonBuilder;

public class DeletedMessageAck implements Ack {
    private final ChatManager.SocketChannel socketChannel;

    public DeletedMessageAck(ChatManager.SocketChannel socketChannel) {
        this.socketChannel = socketChannel;
    }

    @Override
    public void call(Object... args) {
        try {
            Utilities.e("Deleted Message", args[0].toString());
            GsonBuilder builder = new GsonBuilder();
            // The factory must be registered before create(), since a built Gson cannot gain
            // adapters afterwards.
            builder.registerTypeAdapterFactory(new PostProcessingEnabler());
            Gson gson = builder.create();
            MessageIdResponse response = gson.fromJson(args[0].toString(), MessageIdResponse.class);
            if(response.hasNoErrors()) {
                socketChannel.presenter.updateMessageStatus(response.getMessages(),
                        AppSettings.context.getString(StringResources.chat_msg_delete_text),
                        3);
                // The confirmation is sent only on an error-free reply and only after the local
                // status update.
                ChatSocketManager.getInstance().acknowledgeDelete(response.getMessages());
            }else if(!response.isAllowed()){
                ChatManager.getListener(socketChannel.presenter).stop();
            }

        } catch (Exception e) {
            Utilities.Log(e);
        }

    }
}
