/*
 * Lists the operations on stored chat history: reads of one message, its text or its id by id or
 * local id, a count and type-filtered lists for one room, status and deletion updates, and inserts
 * of one record or a whole list.
 */
package app.chat.history;

import com.cybenex.chat.new_models.Message;
import com.cybenex.chat.new_models.MessageHistory;

import java.util.List;

/**
 * Data access for stored chat message history. Single-value reads come back as io.reactivex.Single, list reads
 * as io.reactivex.Maybe, and writes return nothing.
 */
public interface MessageHistoryDao {

    io.reactivex.Single<Message> fetchMessage(String id);

    io.reactivex.Single<Message> fetchMessageByLocalId(String localMessageId);


    io.reactivex.Single<String> fetchMessageText(String id);


    io.reactivex.Single<Integer>  countMessagesInRoom(String roomId);

    /**
     * The only member that returns neither an Rx type nor void: a DataSource.Factory keyed by
     * Integer, which the paging library calls to build pages of one room's MessageHistory.
     */
    androidx.paging.DataSource.Factory<Integer, MessageHistory> getPagedMessageHistory(String roomId);

    void deleteAll();

    /**
     * Here types is one String and roomTypes an array; loadFilteredRoomMessages takes the reverse
     * shape, so the two calls are not interchangeable.
     */
    io.reactivex.Maybe<List<com.cybenex.chat.new_models.MessageHistory>> loadMessageHistory(String roomId, String types, String[] roomTypes);

    /**
     * The user's unsent messages of the listed types in every room, as loadMessageHistory gives one room's.
     */
    io.reactivex.Maybe<List<MessageHistory>> loadUnsentMessages(String uId, String[] types);

    void updateMessageStatus(int status, String threadId,String id, String localMessageId);

    void updateMessageStatuses(int status, String[] localMessageIds);

    void insertMessageHistory(MessageHistory message);

    void insertMessageRecord(String id, String roomId, String roomName, String sentDate,String localMessageId, int status);

    void updateRoomMessage(String id, String roomId, String roomName, boolean isRead, int status);

    void setMessageDeleted(String id, boolean isDeleted);

    /**
     * Takes an array of boxed Long ids, so one call removes several messages.
     */
    void deleteByIds(Long[] messageId);

    io.reactivex.Maybe<List<MessageHistory>> loadRoomMessages(String roomId, String roomTypes);

    io.reactivex.Maybe<List<MessageHistory>> loadFilteredRoomMessages(String roomId, String roomTypes, String[] types);

    void insertMessages(List<MessageHistory> messages);

    void updateMessageStatusByRoom(int status, String roomId);

    void saveMessage(Message message);

    io.reactivex.Maybe<List<MessageHistory>> loadMessagesSince(String roomId, String lastMessageId);

    void deleteByRoomId(String roomId);

    io.reactivex.Single<String> getMessageIdByLocalId(String localMessageId);

    void deleteMessage(String id);
}
