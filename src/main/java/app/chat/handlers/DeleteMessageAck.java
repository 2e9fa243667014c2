/*
 * Socket acknowledgement for a message delete request. The first reply argument is parsed as JSON
 * into a message-id response; when it has no errors, those messages are marked on the presenter
 * with the localized delete text and status code 2. A disallowed reply instead stops the
 * presenter's listener.
 */
package app.chat.handlers;

import app.resources2.StringResources;
import app.util.AppSettings;
import app.chat.response.MessageIdResponse;

import com.github.nkzawa.socketio.client.Ack;
import com.google.gson.Gson;
import com.cybenex.util.Utilities;

public class DeleteMessageAck implements Ack {
    private final ChatManager.SocketChannel socketChannel;

    public DeleteMessageAck(ChatManager.SocketChannel socketChannel) {
        this.socketChannel = socketChannel;
    }

    @Override
    public void call(Object... args) {
        try {
            Utilities.e("Delete-Message", args[0].toString());
            Gson gson = new Gson();
            MessageIdResponse response = gson.fromJson(args[0].toString(), MessageIdResponse.class);
            if(response.hasNoErrors())
                socketChannel.presenter.updateMessageStatus(response.getMessages(),AppSettings.context.getString(StringResources.chat_msg_delete_text),2);
            else if(!response.isAllowed()){
                ChatManager.getListener(socketChannel.presenter).stop();
            }
        } catch (Exception e) {
            // A missing argument or malformed reply is logged here rather than thrown back into
            // the socket client.
            Utilities.Log(e);
        }


    }
}
