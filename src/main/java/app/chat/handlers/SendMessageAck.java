/*
 * Handles the server's ack for "send-message". It parses the first argument with Gson into a
 * SendMessageResponse and reacts to its error and allowed flags, either updating the local message
 * and recording the room preview or calling the EventLogger. Exceptions are caught and logged,
 * including a missing listener or a null error message.
 */
package app.chat.handlers;

import app.chat.response.SendMessageResponse;
import app.util.AppSettings;

import com.github.nkzawa.socketio.client.Ack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cybenex.chat.new_models.Message;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.util.Utilities;

import org.json.JSONObject;

public class SendMessageAck implements Ack {


    private final ChatManager.SocketChannel channel;
    private final Message item;
    private final JSONObject request;

    public SendMessageAck(ChatManager.SocketChannel socketChannel, JSONObject request, Message item) {
        channel = socketChannel;
        this.request = request;
        this.item = item;
    }

    @Override
    public void call(Object... args) {
        try {
            Utilities.e("Send Message", args[0].toString());

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapterFactory(new PostProcessingEnabler());
            Gson gson = gsonBuilder.create();

            SendMessageResponse sendMessage = gson.fromJson(args[0].toString(), SendMessageResponse.class);

            // With no errors and allowed, the local row is updated and the preview step runs; not
            // allowed calls stop(). On errors, only a message matching "Not Authorized: Not
            // participant" (ignoring case) does anything, which is to call start().
            if (sendMessage.hasNoErrors()) {
                if (sendMessage.isAllowed()) {
                    // The status update is scheduled first and the preview step second, and both
                    // hand their work to background schedulers. The preview step reads the room id
                    // and type from the original request.
                    channel.manager.store.insertSentMessage(AppSettings.context, sendMessage.getMessages());
                    channel.handleIncomingMessage(request, sendMessage.getMessages().getSentDate(), item, sendMessage.getMessages().getId());
                } else {
                    channel.manager.listener.stop();
                }
            } else {
                if (sendMessage.getErrorMessage().equalsIgnoreCase("Not Authorized: Not participant")) {
                    channel.manager.listener.start();
                }
            }

        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }
}
