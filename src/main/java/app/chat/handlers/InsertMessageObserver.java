/*
 * Receives the number of messages already stored for a room and decides how to record a just-sent
 * message locally. SocketChannel.handleIncomingMessage subscribes it after SendMessageAck accepts
 * a send. A count of 0 builds a new "individual" room Message and inserts it; any other count
 * stores the preview through insertUserMessage. Errors from the count query and exceptions here
 * are only logged.
 */
package app.chat.handlers;

import app.util.AppSettings;

import com.cybenex.base.model.UserData;
import com.cybenex.chat.new_models.Message;
import com.cybenex.util.Utilities;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class InsertMessageObserver implements SingleObserver<Integer> {

    private final ChatManager.SocketChannel channel;
    private final String roomId;
    private final Message item;
    private final String messageToSend;
    private final String status;
    private final String messageId;

    public InsertMessageObserver(ChatManager.SocketChannel socketChannel, String roomId, Message item, String messageToSend, String status, String messageId) {
        channel = socketChannel;
        this.roomId = roomId;
        this.item = item;
        this.messageToSend = messageToSend;
        this.status = status;
        this.messageId = messageId;
    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }

    @Override
    public void onSuccess(Integer total) {
        try {
            // total is auto-unboxed for the comparison, so a null count would throw here and land
            // in the catch.
            if (total == 0) {
                Utilities.e("InsertNew User", "InsertNew User");

                UserData userData = AppSettings.loadUserData(AppSettings.context);

                Message message = new Message();
                message.setRoomId(roomId);
                message.setRoomType("individual");
                message.setRoomName(item.getRoomName());
                // The sender is the logged-in user from AppSettings, while room name, image and
                // names come from the item that was sent.
                message.setFrom(userData);
                message.setMessage(messageToSend);
                // SendMessageAck passes the server's sent date as status, so the date stored here
                // is the server's.
                message.setSentDate(status);
                message.setMessageId(messageId);
                message.setImage(item.getImage());
                message.setFirstName(item.getFirstName());
                message.setLastName(item.getLastName());

                channel.manager.store.insertMessage(AppSettings.context, message);
            } else {
                Utilities.e("Update User", "Update User");

                channel.manager.store.insertUserMessage(AppSettings.context, roomId, messageToSend, status);
            }
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * The Disposable is not kept, so the count query cannot be cancelled from here.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }
}
