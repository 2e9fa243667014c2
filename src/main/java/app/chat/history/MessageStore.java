/*
 * Declares storage operations over Message objects: saving one or many, counting, room-scoped
 * lookup, update and removal, clearing everything, and a paging source factory.
 */
package app.chat.history;

import androidx.paging.DataSource;
import com.cybenex.chat.new_models.Message;

import java.util.List;

public interface MessageStore {

    void saveMessage(Message message);

    void saveMessages(List<Message> messages);

    int getMessageTotal();

    Message getFirstMessageInRoom(String roomId);

    void updateRoomMessageUser(String roomId, String message);

    void removeRoomMessages(String roomId);

    void clearMessages();

    DataSource.Factory<Integer, Message> getMessagesPagingFactory();

}
