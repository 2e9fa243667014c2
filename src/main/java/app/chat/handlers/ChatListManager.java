/*
 * Routes all chat message storage through one shared manager. Each public method forwards to the
 * inner repository, which runs database DAO work on the RxJava io scheduler and hands results to
 * observer classes on the main thread. Paging wraps the DAO's data source with a boundary callback
 * that reaches back to the manager through the repository. Incoming history entries become
 * per-room summary rows that carry over peer details and the unread count from the existing row.
 * Callers take the instance from getInstance before using it.
 */
package app.chat.handlers;

import android.content.Context;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.api.ConfigFactory;
import app.api.HubApiService;
import app.api.RetrofitManager;
import app.chat.history.MessageStore;
import app.util.AppSettings;

import com.cybenex.chat.new_models.Message;
import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.room.AppDatabase;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder of the chat repository, API service and paging state.
 */
public class ChatListManager {

    /**
     * Public and mutable, so code outside getInstance can replace or clear it.
     */
    public static ChatListManager instance;

    /**
     * Created in the constructor, so it is non-null once the manager exists, and exposed through
     * getErrorLiveData.
     */
    public MutableLiveData<Throwable> errorLiveData;

    public ChatListManager() {
        this.errorLiveData = new MutableLiveData<>();
    }

    /**
     * Field initializers run before the constructor body, so the service is built at construction.
     */
    public HubApiService sessionProvider = RetrofitManager.getInstance()
            .getLongRetrofit().create(HubApiService.class);

    /**
     * An inner-class instance, so it keeps a reference to this manager; the paging callback
     * reaches the manager through it.
     */
    public ChatRepository repository = new ChatRepository();

    /**
     * Last item reported by the paging boundary callback; null until the list first reaches its
     * end.
     */
    public Message currentMessage;

    /**
     * Static accessor that takes the manager explicitly; a null manager throws
     * NullPointerException.
     */
    public static Message getCurrentMessage(ChatListManager manager) {
        return manager.currentMessage;
    }

    /**
     * Returns the value just stored, so a caller can assign it and use it in one expression.
     */
    public static Message setCurrentMessage(ChatListManager manager, Message currentMessage) {
        manager.currentMessage = currentMessage;
        return currentMessage;
    }

    /**
     * Synchronized so concurrent first calls cannot create two managers.
     */
    public static synchronized ChatListManager getInstance() {
        // Created lazily on the first call; if instance is later set to null, the next call builds
        // a fresh manager with a new repository and error LiveData.
        if (instance == null) {
            instance = new ChatListManager();
        }
        return instance;
    }

    //region Repository
    class ChatRepository {

        public ChatRepository() {

        }

        // Owning manager, read by the paging callback for the last loaded item.
        ChatListManager getManager() {
            // The qualified this gives the enclosing manager, the same object whose repository
            // field holds this repository.
            return ChatListManager.this;
        }

        /**
         * Fire-and-forget: the database work runs on the io scheduler and results come back on the
         * main thread; callers get no completion signal.
         */
        public void clearMessages(Context context) {
            Completable.fromAction(() -> AppDatabase.getInstance(context)
                    .getMessageDao().clearMessages())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SilentObserver(ChatRepository.this));
        }

        /**
         * Lazy; nothing is read until the caller subscribes and chooses a scheduler.
         */
        public Observable<Integer> countMessages(Context context) {
            // The callable runs again on every subscription, so each subscriber gets a fresh
            // count.
            return Observable.fromCallable(new MessageCountCallable(ChatRepository.this, context));
        }

        public LiveData<PagedList<Message>> getPagedMessages(Context context) {
            MessageStore messageStore = AppDatabase.getInstance(context)
                    .getMessageDao();
            // Pages come from the DAO's data source factory with the shared default paging config,
            // so page size and prefetch are set in ConfigFactory.
            LivePagedListBuilder<Integer, Message> pagedListBuilder = new LivePagedListBuilder<>
                    (messageStore.getMessagesPagingFactory(), ConfigFactory.createDefaultConfig());
            // The boundary callback is given this repository, which is how it reaches the
            // manager's currentMessage.
            pagedListBuilder.setBoundaryCallback(new ChatListPagingCallback(ChatRepository.this));
            // Each call builds a new LiveData with its own boundary callback; loading begins when
            // it is observed.
            return pagedListBuilder.build();
        }

        public void saveMessages(Context context, List<Message> messages) {
            // Same io-then-main-thread pattern as clearMessages; the whole list is written in one
            // DAO call and the outcome goes to LogOnlyObserver.
            Completable.fromAction(() -> AppDatabase.getInstance(context)
                    .getMessageDao().saveMessages(messages))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LogOnlyObserver(ChatRepository.this));
        }

        /**
         * Removes every stored message for the room; the observer also receives the room id.
         */
        public void deleteChatUser(Context context, String roomId) {
            Completable.fromAction(() -> AppDatabase.getInstance(context)
                    .getMessageDao().removeRoomMessages(roomId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DeleteChatUserObserver(ChatRepository.this, roomId));
        }

        /**
         * Builds one summary row per room from an incoming history entry and saves it.
         */
        public void saveMessageHistory(Context context, MessageHistory history) {
            Completable.fromAction(() -> {
                // Everything in this block, including the lookup of the previous row, runs on the
                // io thread.
                MessageStore messageStore = AppDatabase.getInstance(context)
                        .getMessageDao();
                // Existing row for the room, used to keep the peer's details and the unread count;
                // null for a new room.
                Message last = messageStore.getFirstMessageInRoom(history.getRoomId());
                // A fresh Message is built each time, so any field not set below keeps its
                // default; a group row never carries peer names or otherUserId.
                Message message = new Message();
                message.setMessageId(history.getId());
                message.setDeleted(history.isDeleted());
                message.setMessageType(history.getType());
                message.setRoomType(history.getRoomType());
                message.setRoomName(history.getRoomName());
                message.setRoomId(history.getRoomId());
                // For one-to-one rooms the row shows the other user: when the sender is us or
                // unknown, the previous row's sender details are kept.
                if (history.getRoomType().equalsIgnoreCase("individual")) {
                    if (history.getFrom() == null || history.getFrom().getId() == AppSettings
                            .getCachedUserId(context)) {
                        // Without a previous row, the peer image, names and other user id stay
                        // unset.
                        if (last != null) {
                            message.setImage(last.getImage());
                            message.setFirstName(last.getFirstName());
                            message.setLastName(last.getLastName());
                            message.setOtherUserId(last.getOtherUserId());
                        }
                    } else {
                        message.setImage(history.getFrom().getImageUrl());
                        message.setFirstName(history.getFrom().getFirstName());
                        message.setLastName(history.getFrom().getLastName());
                        message.setOtherUserId(history.getFrom().getId());
                    }
                } else message.setImage(history.getRoomImage());
                // The sender is stored as given, including null.
                message.setFrom(history.getFrom());
                // Only messages from someone else raise the unread count, e.g. 3 becomes 4; the
                // first message in a new room leaves it unset.
                if (history.getFrom() != null && history.getFrom().getId() != AppSettings
                        .getCachedUserId(context)) {
                    if (last != null)
                        message.setUnreadCount(last.getUnreadCount() + 1);
                }

                message.setMessage(history.getMessage());
                message.setSentDate(history.getSentDate());
                message.setNotification(history.isNotification());
                message.setCanSend(history.isCanSend());
                // One save per history entry; NewMessageObserver runs on the main thread after it
                // completes or fails.
                messageStore.saveMessage(message);

            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NewMessageObserver(ChatRepository.this));
        }

        /**
         * Runs one update per user id for the room; an empty list does nothing, and a failure part
         * way leaves earlier updates applied.
         */
        public void addChatUsers(Context context, String roomId, ArrayList<String> users) {
            Completable.fromAction(() -> {
                MessageStore messageStore = AppDatabase.getInstance(context)
                        .getMessageDao();
                // A null users list throws inside the action, which Completable.fromAction turns
                // into an error for ErrorLogObserver rather than a crash on the caller's thread.
                for(String userId: users){
                    messageStore.updateRoomMessageUser(roomId, userId);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorLogObserver(ChatRepository.this));
        }
    }
    //endregion

    public void clearMessages(Context context) {
        // The public methods below only forward to the repository, so threading and error handling
        // are the repository's.
        repository.clearMessages(context);
    }

    public Observable<Integer> countMessages(Context context) {
        return repository.countMessages(context);
    }


    public LiveData<PagedList<Message>> getPagedMessages(Context context) {
        return repository.getPagedMessages(context);
    }

    public void saveMessages(Context context, List<Message> messages) {
        repository.saveMessages(context, messages);
    }

    public MutableLiveData<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    /**
     * The argument is passed on as the room id whose messages are removed.
     */
    public void deleteChatUser(Context context, String chatUserId) {
        repository.deleteChatUser(context, chatUserId);
    }

    public void saveMessageHistory(Context context, MessageHistory history) {
        repository.saveMessageHistory(context, history);
    }

    public void addChatUsers(Context context, String roomId, ArrayList<String> users) {
        repository.addChatUsers(context, roomId, users);
    }
}
