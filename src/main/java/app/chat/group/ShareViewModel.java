/*
 * Backs a screen for sharing a message with other users or rooms. User search runs as an RxJava
 * chain through ApiManager, whose stages are LoadingStartConsumer, UserListMapper,
 * EmptyListOnError and UserListObserver; each of them reads or writes this model's public fields
 * and LiveData. Room lookups go over the socket, with RoomAckCallback posting the results back.
 * selectedUsers is shared selection state that the mapper reads to keep checks across searches,
 * and shareMessage stores a share message and hands it off through the ChatManager singleton.
 */
package app.chat.group;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import app.api.ApiManager;
import app.api.GsonHolder;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.chat.handlers.ChatManager;
import app.chat.handlers.ChatListManager;
import chat.parcelcreators.ChatRoomStatus;
import app.rx.DisposableManager;
import app.chat.socket.SocketProvider;
import app.util.AppSettings;

import com.cybenex.base.model.UserData;
import com.cybenex.chat.models.ChatListMessages;
import com.cybenex.chat.models.ChatSearchUser;
import com.cybenex.chat.models.SendMessageToMultipleResult;
import com.cybenex.chat.new_models.Attachment;
import com.cybenex.chat.new_models.InternalShare;
import com.cybenex.chat.new_models.Message;
import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.chat.new_models.Room;
import com.cybenex.util.Utilities;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * The type Internal share view model.
 */
public class ShareViewModel extends SurveyViewModel {

    public boolean sharing;
    public MutableLiveData<SendMessageToMultipleResult> sendResult = new MutableLiveData<>();
    public MutableLiveData<ChatRoomStatus> messageStatus = new MutableLiveData<>();
    public MutableLiveData<ChatListMessages> chatMessages = new MutableLiveData<>();
    public MutableLiveData<List<UserData>> userList = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Room>> roomList = new MutableLiveData<>();
    public MutableLiveData<Boolean> successFlag = new MutableLiveData<>();
    /**
     * A single observer instance is shared by every searchUsers call.
     */
    public Observer<List<UserData>> userListObserver = new UserListObserver(this);
    /**
     * Field initializers run after super(application), so getApplication() is already set when the
     * paged message query is created.
     */
    public LiveData<PagedList<Message>> messageLiveData = ChatListManager.getInstance().getPagedMessages(getApplication());
    public MediatorLiveData<PagedList<ChatSearchUser>> searchResults = new MediatorLiveData<>();
    public List<ChatListMessages> chatListMessages = new ArrayList<>();
    public ArrayList<UserData> selectedUsers = new ArrayList<>();
    public ChatManager repository = ChatManager.getInstance();
    public Set<Message> messageSet = new HashSet<>();

    /**
     * Instantiates a new Internal share view model.
     *
     * @param application the application
     */
    public ShareViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // DisposableManager.dispose() is a static call and is not tied to this instance.
        DisposableManager.dispose();
    }

    /**
     * Gets unread count.
     *
     * @return the unread count
     */
    public Observable<Integer> getUnreadCount() {
        return ChatListManager.getInstance().countMessages(getApplication());
    }

    /**
     * Gets selected users.
     *
     * @return the selected users
     */
    public ArrayList<UserData> getSelectedUserList() throws Exception {
        // A non-empty selection is returned as the live list itself, so changes made by the caller
        // alter the selection. An empty selection yields a new list that is detached from it.
        if (!selectedUsers.isEmpty()) {
            return selectedUsers;
        }
        return new ArrayList();
    }

    /**
     * Gets message live data.
     *
     * @return the message live data
     */
    public LiveData<PagedList<Message>> getMessageLiveData() {
        return messageLiveData;
    }

    public void addSelectedUser(UserData userData) throws Exception {
        // There is no duplicate check: adding the same user twice stores two entries, and
        // removeSelectedUser takes out one entry per call, matched by equals.
        selectedUsers.add(userData);
    }

    /**
     * Gets message status.
     *
     * @return the message status
     */
    public MutableLiveData<ChatRoomStatus> getMessageStatus() {
        return messageStatus;
    }

    /**
     * Gets success live data.
     *
     * @return the success live data
     */
    public MutableLiveData<Boolean> getSuccessLiveData() {
        return successFlag;
    }

    public void searchUsers(final String search, int type) {
        // Loading is shown on subscribe only when type is 0, and doFinally always marks it
        // completed. The request runs on the io scheduler while mapping happens on the main
        // thread. A failed request posts an error toast and becomes an empty list, which
        // UserListObserver ignores, so the previous results stay on screen.
        ApiManager.getInstance()
                .getUsersByQuery(type, search)
                .doOnSubscribe(new LoadingStartConsumer(this, type))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new UserListMapper(this))
                .onErrorReturn(new EmptyListOnError(this))
                .subscribe(userListObserver);
    }

    public MutableLiveData<Throwable> getErrorLiveData() {
        return errorToast;
    }

    public MutableLiveData<LoadingIndicatorState> getLoadingLiveData() {
        return loadingState;
    }

    /**
     * Gets room list live data.
     *
     * @return the room list live data
     */
    public MutableLiveData<ArrayList<Room>> getRoomListLiveData() {
        return roomList;
    }

    public MutableLiveData<List<UserData>> getUserListLiveData() {
        return userList;
    }

    public Set<Message> getMessageSet() {
        return messageSet;
    }

    public boolean isSharing() {
        return sharing;
    }

    public void shareMessage(InternalShare internalShare, Message message) {
        try {
            String shareContent = internalShare.getShareUrl();
            Utilities.e("InternalShare", shareContent);
            MessageHistory internalMessageHistory = new MessageHistory();
            internalMessageHistory.setFrom(AppSettings.loadUserData(getApplication()));
            internalMessageHistory.setStatus(2);
            internalMessageHistory.setMessage(shareContent);
            internalMessageHistory.setType(internalShare.getType());
            internalMessageHistory.setSentDate(Utilities.getDateInUTCFormat());
            // Each share gets a fresh local message id and a UTC sent date, so two shares of the
            // same content are distinct messages.
            internalMessageHistory.setLocalMessageId(Utilities.generateUniqueMessageID());

            // urlPreview is copied only when present, and buildMessageJson includes it in the JSON
            // only in that case.
            if (internalShare.getUrlPreview() != null) {
                internalMessageHistory.setUrlPreview(internalShare.getUrlPreview());
            }

            Attachment attachment = new Attachment();
            attachment.setCaption(internalShare.getTitle());
            attachment.setUrl(shareContent);
            attachment.setType(internalShare.getContentType());
            internalMessageHistory.setAttachment(attachment);

            internalMessageHistory.setRoomId(message.getRoomId());

            // Room type is matched case-insensitively, so "GROUP" or "Group" both give "group" and
            // every other value gives "individual". A null room type throws and lands in the
            // catch, which skips the save.
            if (message.getRoomType().equalsIgnoreCase("group"))
                internalMessageHistory.setRoomType("group");
            else
                internalMessageHistory.setRoomType("individual");

            // The message is saved locally first, then passed to handleIncomingMessage as JSON,
            // and then the room flag is set to false. MESSAGE_SENT is posted only after all three
            // succeed; an exception at any step skips the rest.
            repository.saveMessage(getApplication(), internalMessageHistory);
            repository.handleIncomingMessage(buildMessageJson(internalMessageHistory), message);
            repository.setFlag(getApplication(), message.getRoomId(), false);
            messageStatus.postValue(ChatRoomStatus.MESSAGE_SENT);
        } catch (Exception e) {
            Log(e);
        }

    }

    public final JSONObject buildMessageJson(MessageHistory message) throws Exception {
        JSONObject messageObject = new JSONObject();
        // urlPreview is stored as a Gson JSON string rather than a nested object, and caption is
        // added only when the attachment exists and its caption is non-empty.
        messageObject.put("localMessageId", message.getLocalMessageId());
        messageObject.put("type", message.getType());
        messageObject.put("message", message.getMessage());
        messageObject.put("roomId", message.getRoomId());
        if (message.getUrlPreview() != null)
            messageObject.put("urlPreview", GsonHolder.getGson().toJson(message.getUrlPreview()));
        if (message.getAttachment() != null && !TextUtils.isEmpty(message.getAttachment().getCaption()))
            messageObject.put("caption", message.getAttachment().getCaption());
        return messageObject;
    }

    public void removeSelectedUser(UserData userData) throws Exception {
        // Removal matches by equals and takes out at most one entry; a user who is not in the list
        // leaves it unchanged.
        if (!selectedUsers.isEmpty())
            selectedUsers.remove(userData);
    }

    public void emitGetRoom(JSONObject request) {
        try {
            Utilities.e("Get Room Request", request.toString());
            // When the socket is not connected the request is dropped silently: there is no emit,
            // no callback and no LiveData update.
            if (SocketProvider.getSocket().connected()) {
                // The request is passed to the callback so the reply's first room can be given the
                // requested user id.
                SocketProvider.getSocket().emit("get-room", request, new RoomAckCallback(this, request));
            }
        } catch (Exception ex) {
            Log(ex);
        }
    }

}
