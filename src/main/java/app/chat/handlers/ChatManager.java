/*
 * Coordinates chat through a lazily created process-wide singleton. Its inner LocalMessageStore
 * wraps MessageHistoryDao writes in RxJava jobs and hands back the DAO's Single and Maybe streams
 * for reads. Its inner SocketChannel emits socket.io events and passes each server reply to an ack
 * class in this package. Most outer public methods just delegate to one of the two. Both inner
 * classes and the handler classes reach back into shared outer state: the EventLogger listener,
 * loadState, roomId, hasMoreHistory and the paging boundary callback. setListener must run before
 * socket replies arrive, because ChatHistoryAck and SendMessageAck call the listener without a
 * null check.
 */
package app.chat.handlers;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.api.HubApiService;
import app.api.LoadingIndicatorState;
import app.api.RetrofitManager;
import app.chat.logging.EventLogger;
import app.chat.history.MessageHistoryDao;
import app.chat.socket.SocketProvider;
import app.util.AppSettings;

import com.github.nkzawa.emitter.Emitter;
import com.cybenex.base.model.UserData;
import com.cybenex.chat.new_models.Message;
import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.chat.new_models.MessageId;
import com.cybenex.chat.new_models.SendMessage;
import com.cybenex.room.AppDatabase;
import com.cybenex.util.Utilities;

import io.reactivex.Maybe;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class ChatManager {

    /**
     * Null until setListener is called. Among the shown callers, only the typing listeners check
     * it for null before use.
     */
    public EventLogger listener;

    /**
     * Assigned only by getInstance. Because the constructor is also public, a manager built
     * directly is a separate object with its own store, socket and loadState.
     */
    public static ChatManager instance;
    public HubApiService apiService;
    public LocalMessageStore store;     //offline integration
    public SocketChannel socket;        //online integration

    /**
     * reset() sets this back to true, and the static accessors below let other classes in the
     * package read and change it.
     */
    public boolean hasMoreHistory = true;

    public String unusedRoomId = "";
    /**
     * Holds an empty string, not null, when no room is set; reset() restores that value.
     */
    public String roomId = "";

    /**
     * Replaced on every getPagedHistory call with a new HistorySaveSubscriber for the requested
     * room, so only the most recent paged list's callback is kept here.
     */
    public PagedList.BoundaryCallback<MessageHistory> pagedList;

    /**
     * emitHistoryRequest posts LOADING and ChatHistoryAck posts LOADING_COMPLETED;
     * getLoadStateLiveData exposes the same object.
     */
    public MutableLiveData<LoadingIndicatorState> loadState;

    /**
     * Synchronized so two threads arriving together cannot both see null and create two managers.
     */
    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    /**
     * The API service comes from RetrofitManager's long Retrofit client. The store and socket are
     * created here as inner instances bound to this manager, and listener stays null.
     */
    public ChatManager() {
        apiService = RetrofitManager.getInstance().getLongRetrofit().create(HubApiService.class);
        store = new LocalMessageStore();
        socket = new SocketChannel();
        loadState = new MutableLiveData<>();
    }

    /**
     * These package-level static accessors read and write another manager's fields for classes in
     * this package.
     */
    static EventLogger getListener(ChatManager manager) { return manager.listener; }
    static LocalMessageStore getStore(ChatManager manager) { return manager.store; }
    static SocketChannel getSocket(ChatManager manager) { return manager.socket; }
    static String getRoomId(ChatManager manager) { return manager.roomId; }
    static void setRoomId(ChatManager manager, String roomId) { manager.roomId = roomId; }
    static boolean isHasMoreHistory(ChatManager manager) { return manager.hasMoreHistory; }
    static void setHasMoreHistory(ChatManager manager, boolean hasMoreHistory) { manager.hasMoreHistory = hasMoreHistory; }

    public void setListener(EventLogger listener) {
        this.listener = listener;
    }

    /**
     * The deletion runs inside DeleteMessagesAction on the io scheduler, and completion or error
     * is delivered to PresenterErrorObserver on the main thread.
     */
    public void deleteLocalMessages(Long[] ids) {
        io.reactivex.Completable.fromAction(new DeleteMessagesAction(this, ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterErrorObserver(this));
    }

    /**
     * Every write here is fire-and-forget: the work runs in the background and only its
     * completion or error reaches an observer on the main thread. A message's insert and its
     * send ack's update both run on the single scheduler, so the update finds the row; the
     * others run on the io scheduler.
     */
    class LocalMessageStore {
        /**
         * Reference to the owning manager for objects that are handed this store.
         */
        final ChatManager presenter = ChatManager.this;

        /**
         * onSessionChanged is called on the item inside the background job just before the insert,
         * so whatever it changes is part of the stored row.
         */
        public void saveMessage(Context context, MessageHistory item) {
            io.reactivex.Completable
                    .fromAction(() -> {
                        MessageHistoryDao historyDao = AppDatabase.getInstance(context).getChatListDao();
                        item.onSessionChanged();
                        historyDao.insertMessageHistory(item);
                    })
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorLogSubscriber(this));
        }

        /**
         * Passes status 0, the server-assigned id, the sent date and the local message id to
         * updateMessageStatus. SendMessageAck calls this with the payload the server returned for
         * a send.
         */
        public void insertSentMessage(Context context, SendMessage sendMessage) {
            io.reactivex.Completable
                    .fromAction(() -> AppDatabase.getInstance(context).getChatListDao().updateMessageStatus(0, sendMessage.getId(), sendMessage.getSentDate(), sendMessage.getLocalMessageId()))
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorOnlySubscriber(this));
        }

        /**
         * The user record is loaded inside the job, so that read also runs on the io thread. The
         * sender's first name, last name and id come from it. InsertMessageObserver calls this
         * when the room already has messages.
         */
        public void insertUserMessage(Context context, String roomId, String message, String originalMessage) {
            io.reactivex.Completable
                    .fromAction(() -> {
                        MessageHistoryDao historyDao = AppDatabase.getInstance(context).getChatListDao();
                        UserData userData = AppSettings.loadUserData(context);
                        historyDao.insertMessageRecord(
                                roomId,
                                message,
                                originalMessage,
                                userData.getFirstName(),
                                userData.getLastName(),
                                userData.getId());
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorReportingSubscriber(this));
        }

        /**
         * InsertMessageObserver calls this when the room has no messages yet, passing a freshly
         * built Message for the room.
         */
        public void insertMessage(Context context, Message item) {
            io.reactivex.Completable
                    .fromAction(() -> AppDatabase.getInstance(context).getChatListDao().saveMessage(item))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MessageAddedSubscriber(this));
        }

        //region Read/Update Database
        public Single<Message> findMessage(Context context, String localMessageId) {
            // The read methods return the DAO's stream without subscribing or choosing schedulers,
            // so the caller must subscribe and pick the threads.
            return AppDatabase.getInstance(context).getChatListDao().fetchMessageByLocalId(localMessageId);
        }

        /**
         * Calls countMessagesInRoom. SocketChannel.handleIncomingMessage treats a result of 0 as a
         * room with no stored messages.
         */
        public Single<Integer> countUnread(Context context, String roomId) {
            return AppDatabase.getInstance(context).getChatListDao().countMessagesInRoom(roomId);
        }

        public Single<Message> findLastMessage(Context context, String roomId) {
            return AppDatabase.getInstance(context).getChatListDao().fetchMessage(roomId);
        }

        /**
         * Passes the id to the DAO's deleteByRoomId, while deleteRoom below passes its id to the
         * DAO's deleteMessage.
         */
        public void deleteMessage(Context context, String id) {
            io.reactivex.Completable
                    .fromAction(() -> AppDatabase.getInstance(context).getChatListDao().deleteByRoomId(id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoggingSubscriber(this));
        }

        /**
         * ReadMessageAck calls this with status 1 and the ids returned by the server.
         */
        public void markRead(Context context, int statusRead, String[] messageIds) {
            io.reactivex.Completable
                    .fromAction(() -> AppDatabase.getInstance(context).getChatListDao().updateMessageStatuses(statusRead, messageIds))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PlainErrorSubscriber(this));
        }

        public final void setFlag(Context context, String messageId, boolean isDeleted) {
            io.reactivex.Completable
                    .fromAction(() -> AppDatabase.getInstance(context).getChatListDao().setMessageDeleted(messageId, isDeleted))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QuietErrorSubscriber(this));
        }

        public final void updateStatus(Context context, int status, String roomId) {
            io.reactivex.Completable
                    .fromAction(() -> AppDatabase.getInstance(context).getChatListDao().updateMessageStatusByRoom(status, roomId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ThrowableLogSubscriber(this));
        }

        /**
         * Two steps: the message text for the local id is read on the io scheduler. Then
         * LatestHistoryObserver receives it on the main thread together with both ids.
         */
        public final void markSynced(Context context, String localMessageId, String messageId) {
            AppDatabase.getInstance(context).getChatListDao().fetchMessageText(localMessageId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LatestHistoryObserver(this, context, localMessageId, messageId));
        }

        /**
         * Looks up the server message id for the local id on the io scheduler. OldHistoryObserver
         * then gets the result on the main thread along with the local id and the deleted-message
         * string.
         */
        public final void removeRoomMessages(Context context, String localMessageId, String deletedMessage) {
            AppDatabase.getInstance(context).getChatListDao().getMessageIdByLocalId(localMessageId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OldHistoryObserver(this, context, localMessageId, deletedMessage));
        }

        /**
         * All of the write logic lives in MessageDatabaseWriter; this method only schedules it on
         * io and observes on the main thread.
         */
        public void updateMessageStatus(MessageId messageId, String status, int statusSent) throws Exception {
            io.reactivex.Completable
                    .fromAction(new MessageDatabaseWriter(this, messageId, status, statusSent))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleErrorSubscriber(this));
        }

        /**
         * Unlike the other writes, this runs synchronously on the calling thread and uses
         * AppSettings.context. A null or empty array skips the DAO call.
         */
        public void deleteByIds(Long[] ids) {
            if (ids != null && ids.length > 0) {
                AppDatabase.getInstance(AppSettings.context).getChatListDao().deleteByIds(ids);
            }
        }
        //endregion

        //region History Integration
        public final Maybe<List<MessageHistory>> getHistory(String id, String lastLoadedItem) {
            // The history queries use the static AppSettings.context rather than a passed Context,
            // so they depend on that static having been set.
            MessageHistoryDao historyDao = AppDatabase.getInstance(AppSettings.context).getChatListDao();
            return historyDao.loadRoomMessages(id, lastLoadedItem);
        }

        public final Maybe<List<MessageHistory>> fetchHistoryIds(String id, String lastLoadedItem, String[] statuses) {
            MessageHistoryDao historyDao = AppDatabase.getInstance(AppSettings.context).getChatListDao();
            return historyDao.loadFilteredRoomMessages(id, lastLoadedItem, statuses);
        }

        public final Maybe<List<MessageHistory>> getHistoryRange(String id, String lastLoadedItem) {
            MessageHistoryDao historyDao = AppDatabase.getInstance(AppSettings.context).getChatListDao();
            return historyDao.loadMessagesSince(id, lastLoadedItem);
        }

        public final Maybe<List<MessageHistory>> getMessagesByIds(String id, String lastLoadedItem, String[] messageIds) {
            MessageHistoryDao historyDao = AppDatabase.getInstance(AppSettings.context).getChatListDao();
            return historyDao.loadMessageHistory(id, lastLoadedItem, messageIds);
        }

        /**
         * Removes every stored message in one background job.
         */
        public final void clearAll(Context context) {
            io.reactivex.Completable
                    .fromAction(() -> AppDatabase.getInstance(context).getChatListDao().deleteAll())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SilentSubscriber(this));
        }

        /**
         * Passes the id to the DAO's deleteMessage method; ChatManager.clearRoom reaches this
         * method.
         */
        public final void deleteRoom(Context context, String id) {
            io.reactivex.Completable
                    .fromAction(() -> AppDatabase.getInstance(context).getChatListDao().deleteMessage(id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CountResetSubscriber(this));
        }
        //endregion

        //region Paged History
        public final LiveData<PagedList<MessageHistory>> getPagedHistory(Context context, String roomId) {
            MessageHistoryDao historyDao = AppDatabase.getInstance(context).getChatListDao();
            PagedList.Config.Builder builder = new PagedList.Config.Builder();
            // Page size, prefetch distance and initial load hint are all 10. The first load
            // therefore asks for 10 rows, and another page is requested once access comes within
            // 10 items of the loaded edge.
            builder.setEnablePlaceholders(true)
                    .setPageSize(10)
                    .setPrefetchDistance(10)
                    .setInitialLoadSizeHint(10);

            PagedList.Config pagedListConfig = builder.build();
            // This assigns the outer pagedList field. The local variable of the same name,
            // declared on the next line, shadows that field, which is why the callback is later
            // read through ChatManager.this.pagedList.
            pagedList = createPagedSource(roomId);

            // A raw LivePagedListBuilder over the DAO's paged source for this room.
            LivePagedListBuilder pagedList = new LivePagedListBuilder(historyDao.getPagedMessageHistory(roomId), pagedListConfig);
            pagedList.setBoundaryCallback(ChatManager.this.pagedList);

            // Every call returns a new LiveData, and the boundary callback stored on the manager
            // is replaced at the same time.
            return pagedList.build();
        }

        /**
         * The callback is bound to this store and to the given room id.
         */
        public final PagedList.BoundaryCallback<MessageHistory> createPagedSource(String roomId) {
            return new HistorySaveSubscriber(this, roomId);
        }
        //endregion
    }

    public void requestDeletedMessages(JSONObject json) throws Exception {
        socket.emitDeletedMessages(json);
    }

    public void deleteSocketMessage(JSONObject json) throws Exception {
        socket.emitDeleteMessage(json);
    }

    public void emitTypingStart(String roomId) {
        socket.emitTypingStart(roomId);
    }

    public void emitTypingEnd(String roomId) {
        socket.emitTypingEnd(roomId);
    }

    public void requestMessageStatus(JSONObject json) {
        socket.emitMessageStatus(json);
    }

    /**
     * Emits "send-message". SocketChannel's own handleIncomingMessage is a separate step that runs
     * only after the server acks the send.
     */
    public void handleIncomingMessage(JSONObject request, Message message) throws Exception {
        socket.emitSendMessage(request, message);
    }

    /**
     * The reply is handled by ReadMessageAck, which marks the returned ids read in the local
     * store.
     */
    public void markMessagesRead(Context context, JSONObject request) {
        socket.emitReadMessage(context, request);
    }

    public void registerTypingListeners() {
        socket.registerTypingListeners();
    }

    /**
     * Every emit method first checks connected() and drops the event silently when the socket is
     * disconnected; nothing is queued or reported. Each reply goes to a new ack object that holds
     * this channel.
     */
    class SocketChannel {

        /**
         * manager and presenter refer to the same outer instance; the handler classes shown read
         * manager.
         */
        final ChatManager manager = ChatManager.this;
        final ChatManager presenter = ChatManager.this;

        public Emitter.Listener typingStartListener;
        public Emitter.Listener typingEndListener;

        /**
         * The listeners are created once per channel so registerTypingListeners always passes
         * these same objects to on().
         */
        public SocketChannel() {
            typingStartListener = new TypingStartListener(this);
            typingEndListener = new TypingEndListener(this);
        }

        /**
         * Any exception, including one from a missing socket, is caught and only logged.
         */
        public final void emitReadMessage(Context context, JSONObject request) {
            try {
                Utilities.e("Read Message Request", request.toString());
                if (SocketProvider.getSocket().connected()) {
                    SocketProvider.getSocket().emit("read-message", request, new ReadMessageAck(this, context));
                }
            } catch (Exception ex) {
                Utilities.Log(ex);
            }
        }

        /**
         * item is not part of the payload. It travels to SendMessageAck so a new room entry can
         * later take its room name, image and names.
         */
        public final void emitSendMessage(JSONObject request, final Message item) {
            if (SocketProvider.getSocket().connected()) {
                Utilities.e("Send Message Request", request.toString());
                SocketProvider.getSocket().emit("send-message", request, new SendMessageAck(this, request, item));
            }
        }

        /**
         * The DAO is fetched before the connection check. LOADING is posted only when the emit
         * actually happens, so a disconnected socket leaves loadState unchanged.
         */
        public final void emitHistoryRequest(Context context, String roomId, String startDate, String endDate) throws Exception {
            MessageHistoryDao historyDao = AppDatabase.getInstance(context).getChatListDao();
            if (SocketProvider.getSocket().connected()) {
                loadState.postValue(LoadingIndicatorState.LOADING);
                SocketProvider.getSocket().emit("history", buildHistoryRequest(roomId, startDate, endDate), new ChatHistoryAck(this, historyDao, context));
            }
        }

        /**
         * Builds the payload with the keys roomId, startDate and endDate. With org.json, putting a
         * null value removes the key, so a null date leaves that key out.
         */
        public final JSONObject buildHistoryRequest(String roomId, String startDate, String endDate) throws Exception {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("roomId", roomId);
            jsonObject.put("startDate", startDate);
            jsonObject.put("endDate", endDate);
            Utilities.e("History Request", jsonObject.toString());
            return jsonObject;
        }

        /**
         * Binds the incoming "type-start" and "type-end" events to the listeners created in the
         * constructor.
         */
        public final void registerTypingListeners() {
            SocketProvider.getSocket().on("type-start", typingStartListener);
            SocketProvider.getSocket().on("type-end", typingEndListener);
        }

        /**
         * The payload carries only roomId. A JSONException or socket failure is logged rather than
         * thrown.
         */
        public final void emitTypingStart(String roomId) {
            try {
                if (SocketProvider.getSocket().connected()) {
                    JSONObject my_data = new JSONObject();
                    my_data.put("roomId", roomId);
                    Utilities.e("Typing Start Request", my_data.toString());
                    SocketProvider.getSocket().emit("type-start", my_data, new TypingStartAck(this));
                }
            } catch (Exception ex) {
                Utilities.Log(ex);
            }
        }

        /**
         * Mirrors emitTypingStart for the "type-end" event, with TypingEndAck as the reply
         * handler.
         */
        public final void emitTypingEnd(String roomId) {
            try {
                if (SocketProvider.getSocket().connected()) {
                    JSONObject my_data = new JSONObject();
                    my_data.put("roomId", roomId);
                    Utilities.e("Typing End Request", my_data.toString());
                    SocketProvider.getSocket().emit("type-end", my_data, new TypingEndAck(this));
                }
            } catch (Exception ex) {
                Utilities.Log(ex);
            }
        }

        /**
         * The caller builds the request. Unlike the typing emits, this one has no try/catch.
         */
        public final void emitMessageStatus(JSONObject request) {
            if (SocketProvider.getSocket().connected()) {
                Utilities.e("Message Status Request", request.toString());
                SocketProvider.getSocket().emit("message-status", request, new MessageStatusAck(this));
            }
        }

        /**
         * Declared to throw, but nothing in the body throws a checked exception; the ack goes to
         * DeletedMessageAck.
         */
        public final void emitDeletedMessages(JSONObject request) throws Exception {
            if (SocketProvider.getSocket().connected()) {
                Utilities.e("Deleted Message Request", request.toString());
                SocketProvider.getSocket().emit("deleted-messages", request, new DeletedMessageAck(this));
            }
        }

        /**
         * Same pattern as emitDeletedMessages, for the "delete-message" event, with
         * DeleteMessageAck as the ack.
         */
        public final void emitDeleteMessage(JSONObject request) throws Exception {
            if (SocketProvider.getSocket().connected()) {
                Utilities.e("Delete Message Request", request.toString());
                SocketProvider.getSocket().emit("delete-message", request, new DeleteMessageAck(this));
            }
        }

        /**
         * Called by SendMessageAck after a send succeeds. It turns the request's type into preview
         * text: "text" uses the message itself, while the other known types get a fixed label; for
         * example, type "image" gives "Image". An unknown type leaves the empty string. getString
         * throws if roomId or type is missing.
         */
        public final void handleIncomingMessage(JSONObject request, String status, Message item, String messageId) throws Exception {
            String roomKey = request.getString("roomId");
            String mType = request.getString("type");

            String messageToSend = "";
            // Each comparison ignores case, so "IMAGE" and "image" give the same label.
            if (mType.equalsIgnoreCase("audio")) {
                messageToSend = "Audio";
            } else if (mType.equalsIgnoreCase("video")) {
                messageToSend = "Video";
            } else if (mType.equalsIgnoreCase("image")) {
                messageToSend = "Image";

            } else if (mType.equalsIgnoreCase("document")) {
                messageToSend = "Document";

            } else if (mType.equalsIgnoreCase("text")) {
                messageToSend = request.getString("message");

            } else if (mType.equalsIgnoreCase("content")) {
                messageToSend = "Content";

            } else if (mType.equalsIgnoreCase("socialfeed")) {
                messageToSend = "Social Feed";

            } else if (mType.equalsIgnoreCase("interaction")) {
                messageToSend = "Interaction";

            } else if (mType.equalsIgnoreCase("profile")) {
                messageToSend = "Profile";
            }

            // The room's message count is read on io. InsertMessageObserver gets it on the main
            // thread and decides between a new entry and an update.
            store.countUnread(AppSettings.context, roomKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new InsertMessageObserver(this, roomKey, item, messageToSend, status, messageId));
        }

    }

    /**
     * Delegates to deleteRoom, which calls the DAO's deleteMessage.
     */
    public void clearRoom(Context context, String id) throws Exception {
        store.deleteRoom(context, id);
    }

    public void deleteMessage(Context context, String id) throws Exception {
        store.deleteMessage(context, id);
    }

    //region History Integration

    public void clearAllMessages(Context context) throws Exception {
        store.clearAll(context);
    }

    /**
     * Both history methods return unsubscribed DAO streams that use AppSettings.context.
     */
    public Maybe<List<MessageHistory>> getHistoryRange(String id, String lastLoadedItem) {
        return store.getHistoryRange(id, lastLoadedItem);
    }

    public Maybe<List<MessageHistory>> getHistory(String id, String lastLoadedItem) {
        return store.getHistory(id, lastLoadedItem);
    }
    //endregion

    //region Message Integration

    public Single<Message> findLastMessage(Context context, String roomId) {
        return store.findLastMessage(context, roomId);
    }

    public void saveMessage(Context context, MessageHistory message) {
        store.saveMessage(context, message);
    }

    /**
     * The second argument goes to the DAO as lastLoadedItem, as in the other history queries.
     */
    public Maybe<List<MessageHistory>> getMessagesByIds(String roomId, String roomKey, String[] ids) {
        return store.getMessagesByIds(roomId, roomKey, ids);
    }

    public Maybe<List<MessageHistory>> fetchHistoryIds(String roomId, String roomKey, String[] types) {
        return store.fetchHistoryIds(roomId, roomKey, types);
    }

    public void updateStatus(Context context, int sentStatus, String roomId) {
        store.updateStatus(context, sentStatus, roomId);
    }

    public void setFlag(Context context, String id, boolean isDeleted) {
        store.setFlag(context, id, isDeleted);
    }

    public Single<Message> findMessage(Context context, String localMessageId) {
        return store.findMessage(context, localMessageId);
    }

    public void updateMessageStatus(MessageId messageId, String status, int statusSent) throws Exception {
        store.updateMessageStatus(messageId, status, statusSent);
    }

    public void markRead(Context context, int statusRead, String[] messageIds) {
        store.markRead(context, statusRead, messageIds);
    }
    //endregion

    public void reset() {
        // Clears the room and re-allows history loading. The listener, loadState and the paging
        // callback are left untouched.
        roomId = "";
        hasMoreHistory = true;
    }

    public LiveData<PagedList<MessageHistory>> getPagedHistory(Context context, String roomId) {
        // Each call builds a new paged LiveData and replaces the stored boundary callback.
        return store.getPagedHistory(context, roomId);
    }


    /**
     * Returns the same object that the history request and its ack post to.
     */
    public MutableLiveData<LoadingIndicatorState> getLoadStateLiveData() {
        return loadState;
    }
}
