/*
 * Socket acknowledgement that applies message statuses. The first reply argument is parsed, using
 * the post-processing adapter factory, into a status list response; on an error-free reply each
 * status is passed to the presenter with its message id and the app context.
 */
package app.chat.handlers;

import app.chat.response.MessageStatusListResponse;
import app.util.AppSettings;

import com.github.nkzawa.socketio.client.Ack;
import com.google.gson.Gson;
import com.cybenex.chat.new_models.MessageStatus;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.util.Utilities;

import com.google.gson.GsonBuilder;

public class MessageStatusAck implements Ack {
    private final ChatManager.SocketChannel socketChannel;

    public MessageStatusAck(ChatManager.SocketChannel socketChannel) {
        this.socketChannel = socketChannel;
    }

    @Override
    public void call(Object... args) {
        // There is no try block here, unlike the delete acknowledgements, so a missing argument or
        // malformed JSON throws out of call() into the socket client.
        Utilities.e("Message Status", args[0].toString());
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new PostProcessingEnabler());
        Gson gson = builder.create();
        MessageStatusListResponse response = gson.fromJson(args[0].toString(), MessageStatusListResponse.class);
        if(response.hasNoErrors()) {
            for (MessageStatus status:response.getStatuses()) {
                socketChannel.presenter
                        .updateStatus(AppSettings.context,status.getStatus(),status.getMessageId());
            }
        }
    }
}
