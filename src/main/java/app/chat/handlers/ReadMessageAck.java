/*
 * Handles the server's ack for "read-message". It parses the first argument with Gson into a
 * MessageIdResponse. When there are no errors, it marks every returned id read with status 1
 * through ChatManager.markRead. There is no try/catch, so a parse failure or a missing messages
 * object throws out of call().
 */
package app.chat.handlers;

import android.content.Context;

import app.chat.response.MessageIdResponse;

import com.github.nkzawa.socketio.client.Ack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class ReadMessageAck implements Ack {

    private final Context context;
    private final ChatManager.SocketChannel channel;

    public ReadMessageAck(ChatManager.SocketChannel socketChannel, Context chatContext) {
        this.channel = socketChannel;
        this.context = chatContext;
    }

    @Override
    public void call(Object... args) {

        Utilities.e("Read Message", args[0].toString());

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new PostProcessingEnabler());
        Gson gson = gsonBuilder.create();

        MessageIdResponse messageIdResponse = gson.fromJson(args[0].toString(), MessageIdResponse.class);

        if (messageIdResponse.hasNoErrors()) {
            ArrayList<String> listMessageIds = messageIdResponse.getMessages().getMessageIds();
            // The list is copied into a pre-sized array; an empty list gives an empty array, which
            // is passed on unchanged.
            channel.manager.markRead(context, 1, listMessageIds.toArray(new String[listMessageIds.size()]));
        }
    }
}
