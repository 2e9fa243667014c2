package app.chat.history;

import com.cybenex.chat.new_models.Message;
import com.cybenex.chat.new_models.MessageHistory;

import java.util.List;

/**
 * Data access for stored chat message history. Single-value reads come back as e.a.v, list reads
 * as e.a.h_2, and writes return nothing.
 */
public interface MessageHistoryDao {

    e.a.v<Message> fetchMessage(String id);

    e.a.v<Message> fetchMessageByLocalId(String localMessageId);


    e.a.v<String> fetchMessageText(String id);


    e.a.v<Integer>  countMessagesInRoom(String roomId);

    /**
     * Returns a factory, not a list, so each page source it creates runs the room query again when
     * the data is invalidated.
     */
    b.t.j_2.a_2<Integer, MessageHistory> getPagedMessageHistory(String roomId);

    void deleteAll();

    /**
     * roomTypes is an array, while loadRoomMessages takes a single roomTypes string.
     */
    e.a.h_2<List<com.cybenex.chat.new_models.MessageHistory>> loadMessageHistory(String roomId, String types, String[] roomTypes);

    void updateMessageStatus(int status, String threadId,String id, String localMessageId);

    void updateMessageStatuses(int status, String[] localMessageIds);

    void insertMessageHistory(MessageHistory message);

    void insertMessageRecord(String id, String roomId, String roomName, String sentDate,String localMessageId, int status);

    void updateRoomMessage(String id, String roomId, String roomName, boolean isRead, int status);

    void setMessageDeleted(String id, boolean isDeleted);

    void deleteByIds(Long[] messageId);

    e.a.h_2<List<MessageHistory>> loadRoomMessages(String roomId, String roomTypes);

    e.a.h_2<List<MessageHistory>> loadFilteredRoomMessages(String roomId, String roomTypes, String[] types);

    void insertMessages(List<MessageHistory> messages);

    void updateMessageStatusByRoom(int status, String roomId);

    void saveMessage(Message message);

    e.a.h_2<List<MessageHistory>> loadMessagesSince(String roomId, String lastMessageId);

    void deleteByRoomId(String roomId);

    e.a.v<String> getMessageIdByLocalId(String localMessageId);

    void deleteMessage(String id);
}
