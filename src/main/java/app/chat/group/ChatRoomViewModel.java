package app.chat.group;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.GsonHolder;
import app.base.ui.SurveyViewModel;
import app.chat.filter.PollTiming;
import app.chat.handlers.ChatManager;
import app.chat.handlers.ChatListManager;
import app.chat.logging.EventLogger;
import chat.parcelcreators.ChatRoomStatus;
import app.error.ApiException;
import app.helpers.RelativeDateFormatter;
import app.mediapicker.MediaPickerLauncher;
import app.rx.DisposableManager;
import app.util.AppSettings;

import com.google.gson.Gson;
import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;
import com.cybenex.chat.new_models.Attachment;
import com.cybenex.chat.new_models.MediaDataForCaption;
import com.cybenex.chat.new_models.Message;
import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.content.new_models.MentionedUser;
import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.AudioFile;
import com.cybenex.hemediapicker.album.DocFile;
import com.cybenex.socialfeed.newmodels.UrlPreview;
import com.cybenex.util.Utilities;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatRoomViewModel extends SurveyViewModel implements EventLogger {

    public LiveData<androidx.paging.PagedList<MessageHistory>> messages = new MutableLiveData<>();
    public MutableLiveData<ChatRoomStatus> sendStatus = new MutableLiveData<>();
    public MutableLiveData<String> lastSeenText = new MutableLiveData<>();
    public ChatManager chatRepository;
    public HashMap<Integer, String> typingUsers = new LinkedHashMap<>();
    public UserData userData;
    public MutableLiveData<Boolean> loaded = new MutableLiveData<>();
    public Message message;
    public String roomId;
    public MutableLiveData<Boolean> typing = new MutableLiveData<>();
    public MutableLiveData<Integer> unreadCountData = new MutableLiveData<>();
    public Runnable typingEndRunnable;
    public Observer<Object> typingEndObserver;
    public Runnable clearTypingRunnable;
    public MutableLiveData<Boolean> permission = new MutableLiveData<>();
    public Observer<UrlPreview> urlPreviewObserver;
    public MutableLiveData<UrlPreview> urlPreviewData = new MutableLiveData<>();
    public int unreadCount = 0;
    public Boolean firstLoad = true;


    public ChatRoomViewModel(Application application) {
        super(application);
        this.typingEndRunnable = new TypingRefreshRunnable(this);
        this.typingEndObserver = new ChatStringObserver(this);
        this.clearTypingRunnable = new PollTask(this);
        this.urlPreviewObserver = new UrlPreviewObserver(this);
    }

    public ChatRoomViewModel(Application application, Bundle args) {
        super(application);
        this.typingEndRunnable = new TypingRefreshRunnable(this);
        this.typingEndObserver = new ChatStringObserver(this);
        this.clearTypingRunnable = new PollTask(this);
        this.urlPreviewObserver = new UrlPreviewObserver(this);
        try {
            this.userData = AppSettings.loadUserData(getApplication());
            this.message = args.getParcelable("extra_para_message");
            this.updateLastSeen(args.getString("LAST_SEEN_DATE"));
            this.roomId = this.message.getRoomId();

            this.chatRepository = ChatManager.getInstance();
            this.chatRepository.setListener(this);
            this.chatRepository.registerTypingListeners();
            this.chatRepository.reset();

            this.messages = this.chatRepository.getPagedHistory(getApplication(), this.roomId);
            this.requestRoomInfo();
            this.loadMessageHistory();
            this.fetchUnreadCounts();
            this.loadUnsentMediaMessages();
            this.startRoomSync();
            this.loaded.postValue(true);
            this.typing.postValue(false);
        } catch (Exception e) {
            this.Log(e);
        }

    }

    public static String roomIdOf(ChatRoomViewModel chatRoomViewModel) {
        return chatRoomViewModel.roomId;
    }

    public static HashMap typingUsersOf(ChatRoomViewModel chatRoomViewModel) {
        return chatRoomViewModel.typingUsers;
    }

    public static void logSendError(ChatRoomViewModel chatRoomViewModel, Throwable th) {
        chatRoomViewModel.Log(th);
    }

    public static void logTypingError(ChatRoomViewModel chatRoomViewModel, Throwable th) {
        chatRoomViewModel.Log(th);
    }

    public static void logAttachError(ChatRoomViewModel chatRoomViewModel, Throwable th) {
        chatRoomViewModel.Log(th);
    }

    public static void logUrlPreviewError(ChatRoomViewModel chatRoomViewModel, Throwable th) {
        chatRoomViewModel.Log(th);
    }

    public static void logUploadError(ChatRoomViewModel chatRoomViewModel, Throwable th) {
        chatRoomViewModel.Log(th);
    }

    public static void logPollError(ChatRoomViewModel chatRoomViewModel, Throwable th) {
        chatRoomViewModel.Log(th);
    }

    public static void logClearError(ChatRoomViewModel chatRoomViewModel, Throwable th) {
        chatRoomViewModel.Log(th);
    }

    public static void logRoomError(ChatRoomViewModel chatRoomViewModel, Throwable th) {
        chatRoomViewModel.Log(th);
    }

    public static void logStatusError(ChatRoomViewModel chatRoomViewModel, Throwable th) {
        chatRoomViewModel.Log(th);
    }

    public static void logHistoryError(ChatRoomViewModel chatRoomViewModel, Throwable th) {
        chatRoomViewModel.Log(th);
    }

    public static void logMessageError(ChatRoomViewModel chatRoomViewModel, Throwable th) {
        chatRoomViewModel.Log(th);
    }

    public static void logLoadError(ChatRoomViewModel chatRoomViewModel, Throwable th) {
        chatRoomViewModel.Log(th);
    }

    public static void logUnreadError(ChatRoomViewModel chatRoomViewModel, Throwable th) {
        chatRoomViewModel.Log(th);
    }

    public static void logSyncError(ChatRoomViewModel chatRoomViewModel, Throwable th) {
        chatRoomViewModel.Log(th);
    }

    public static String lastMessageTextOf(ChatRoomViewModel chatRoomViewModel) throws Exception {
        return chatRoomViewModel.buildLastMessageText();
    }

    public static MutableLiveData lastSeenOf(ChatRoomViewModel chatRoomViewModel) {
        return chatRoomViewModel.lastSeenText;
    }

    public static MutableLiveData urlPreviewOf(ChatRoomViewModel chatRoomViewModel) {
        return chatRoomViewModel.urlPreviewData;
    }

    public static Message messageOf(ChatRoomViewModel chatRoomViewModel) {
        return chatRoomViewModel.message;
    }

    public static ChatManager repositoryOf(ChatRoomViewModel chatRoomViewModel) {
        return chatRoomViewModel.chatRepository;
    }

    // Sends the pending messages only on the first call.
    @Override
    public void warn(Object... args) {
        try {
            if (this.firstLoad) {
                this.sendPendingMessages();
                this.firstLoad = false;
            }
        } catch (Exception e) {
            this.Log(e);
        }

    }

    public final JSONObject buildMessageIdsPayload(List<MessageHistory> data) throws Exception {
        JSONObject request = new JSONObject();
        if (!data.isEmpty()) {
            JSONArray ids = new JSONArray();
            for (MessageHistory item : data) {

                ids.put(item.getId());
            }
            request.put("messageIds", ids);
        }
        return request;
    }

    @Override
    public void fine(Object... args) {

    }

    @Override
    public void finer(Object... args) {

    }

    @Override
    public void logThrowable(Throwable e) throws Exception {
        this.errorMessage.postValue(e);
    }

    @Override
    public void info(Object... args) {

    }

    @Override
    public void severe(Object... args) {

    }

    @Override
    public void verbose(Object... args) {

    }


    @Override
    public void trace(Object... args) {

    }

    @Override
    public void debug(Object... args) {
        Utilities.e("onTyping End Receive", args[0].toString());
        Observable.just(this.typingUsers).map(new RoomMemberRemoveFunction(this, args)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this.typingEndObserver);
    }

    @Override
    public void notice(Object... args) {
        Utilities.e("onTyping Start Receive", args[0].toString());
        PollTiming.mainHandler.removeCallbacks(this.typingEndRunnable);
        PollTiming.mainHandler.postDelayed(this.typingEndRunnable, PollTiming.timeoutMs);
        Observable.just(this.typingUsers).map(new RoomMemberAddFunction(this, args)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this.typingEndObserver);
    }

    @Override
    public void fatal(Object... args) {

    }

    public MutableLiveData<Boolean> getPermission() {
        return this.permission;
    }

    public MutableLiveData<Throwable> getErrors() {
        return this.errorMessage;
    }

    public MutableLiveData<Throwable> getException() {
        return this.errorToast;
    }

    public Message getMessage() {
        return this.message;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public MutableLiveData<Boolean> getLoaded() {
        return this.loaded;
    }

    public MutableLiveData<String> getLastSeen() {
        return this.lastSeenText;
    }

    public MutableLiveData<Boolean> getTyping() {
        return this.typing;
    }

    public LiveData<androidx.paging.PagedList<MessageHistory>> getMessages() {
        return this.messages;
    }

    public LiveData<Integer> getUnreadCount() {
        return this.unreadCountData;
    }

    public LiveData<UrlPreview> getUrlPreview() {
        return this.urlPreviewData;
    }

    @Override
    public void start() {
        try {

            ChatListManager.getInstance().deleteChatUser(getApplication(), this.roomId);
            this.setLoaded(false);
        } catch (Exception e) {
            this.Log(e);
        }

    }

    @Override
    public void stop() throws Exception {
        this.permission.postValue(false);
    }

    public void setLoaded(boolean loaded) throws Exception {
        this.loaded.postValue(loaded);
    }

    public void setTyping(boolean typing) {
        if (!typing) {
            this.resetUnreadCount();
            this.typing.postValue(typing);
        } else if (!this.typing.getValue()) {
            this.typing.postValue(typing);
        }
    }

    public final String buildLastMessageText() throws Exception {
        return this.getApplication().getResources().getString(StringResources.last_message) + RelativeDateFormatter.formatRelativeDateLower(this.getApplication(), this.message.getSentDate());
    }

    public final JSONObject buildMessageIdsRequest(List<MessageHistory> data) throws Exception {
        JSONObject request = new JSONObject();
        JSONArray ids = new JSONArray();
        for (MessageHistory item : data) {

            ids.put(item.getId());
        }
        request.put("messageIds", ids);
        return request;
    }

    public MutableLiveData<ChatRoomStatus> getSendStatus() {
        return this.sendStatus;
    }

    // Text for who is typing; falls back to the last message date when nobody is.
    public synchronized String buildTypingText() throws Exception {
        boolean found = false;
        String text = "";
        if (this.typingUsers != null && this.typingUsers.size() > 0) {
            ArrayList<String> names = new ArrayList(this.typingUsers.values());
            String name0 = "";
            String name1 = "";
            if (names.size() > 0) {
                name0 = names.get(names.size() - 1);
            }

            if (names.size() == 2) {
                name1 = names.get(names.size() - 2);
            }

            if (this.message.getRoomType().equalsIgnoreCase("group")) {
                if (names.size() > 0) {
                    if (names.size() == 1) {
                        found = true;
                        text = name0 + this.getApplication().getString(StringResources.is_typing);
                    } else if (names.size() == 2) {
                        found = true;
                        text = this.getApplication().getString(StringResources.and, name0, name1 + this.getApplication().getString(StringResources.are_typing));
                    } else if (names.size() > 2) {
                        found = true;
                        text = names.size() + this.getApplication().getString(StringResources.people) + this.getApplication().getString(StringResources.are_typing);
                    }
                }
            } else {
                found = true;
                text = this.getApplication().getString(StringResources.chat_typing) + "...";
            }
        }

        if (!found) {
            text = this.buildLastMessageText();
        }

        return TextUtils.isEmpty(text) ? "" : text;
    }

    public final void updateLastSeen(String lastSeenDate) {
        try {
            if (!TextUtils.isEmpty(lastSeenDate)) {
                this.lastSeenText.postValue(this.getApplication().getResources().getString(StringResources.last_message) + RelativeDateFormatter.formatRelativeDateLower(this.getApplication(), lastSeenDate));
            }
        } catch (Exception e) {
            this.Log(e);
        }

    }

    public final void resetUnreadCount() {
        this.unreadCount = 0;
        this.unreadCountData.postValue(this.unreadCount);
    }

    public void incrementUnreadCount() throws Exception {
        ++this.unreadCount;
        this.unreadCountData.postValue(this.unreadCount);
    }

    public void sendHistoryMessage(MessageHistory history) throws Exception {
        List<MessageHistory> list = new ArrayList();
        list.add(history);
        JSONObject request = this.buildMessageIdsRequest(list);
        if (request != null && request.has("messageIds") && request.getJSONArray("messageIds").length() > 0) {
            this.chatRepository.markMessagesRead(this.getApplication(), request);
        }
    }

    public void deleteMessages(JSONArray messageIds, ArrayList<Long> messageLocalIds) throws Exception {
        if (messageIds.length() > 0) {
            JSONObject request = new JSONObject();
            request.put("messageIds", messageIds);
            this.chatRepository.deleteSocketMessage(request);
        }

        if (messageLocalIds != null && messageLocalIds.size() > 0) {
            this.chatRepository.deleteLocalMessages((Long[]) messageLocalIds.toArray(new Long[messageLocalIds.size()]));
        }

    }

    public void requestRoomInfo() throws Exception {
        this.chatRepository.requestDeletedMessages(this.buildRoomIdPayload());
    }

    public final JSONObject buildRoomIdPayload() throws Exception {
        JSONObject request = new JSONObject();
        request.put("roomId", this.roomId);
        return request;
    }

    public void loadMessageHistory() {
        if (!TextUtils.isEmpty(this.roomId)) {
            this.chatRepository.getHistoryRange(this.roomId, AppSettings.getUserId() + "").map(this::buildMessageIdsPayload).onErrorReturn(new ErrorLogFunction(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ReadReceiptObserver(this));
        }

    }

    public void startTyping() throws Exception {
        PollTiming.running = true;
        PollTiming.lastRunTime = System.currentTimeMillis();
        this.chatRepository.emitTypingStart(this.roomId);
        PollTiming.mainHandler.removeCallbacks(this.clearTypingRunnable);
        PollTiming.mainHandler.postDelayed(this.clearTypingRunnable, PollTiming.pollIntervalMs);
    }

    public boolean isTypingActive() {
        return PollTiming.running;
    }

    public void startRoomSync() throws Exception {
        ChatManager.getInstance().deleteMessage(this.getApplication(), this.roomId);
    }

    public void fetchUrlPreview(String message) {
        ApiManager.getInstance().getUrlPreview(message).subscribeOn(Schedulers.io()).map(this::parseUrlPreview).observeOn(AndroidSchedulers.mainThread()).subscribe(this.urlPreviewObserver);
    }

    public void loadUnsentMediaMessages() {
        if (!TextUtils.isEmpty(this.roomId)) {
            this.chatRepository.fetchHistoryIds(this.roomId, AppSettings.getUserId() + "", new String[]{"text", "content", "interaction", "socialfeed", "profile"}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UnsentMediaObserver(this));
        }

    }

    public void fetchUnreadCounts() {
        if (!TextUtils.isEmpty(this.roomId)) {
            this.chatRepository.getMessagesByIds(this.roomId, AppSettings.getUserId() + "", new String[]{"text", "content", "interaction", "socialfeed", "profile"}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UnsentMessagesObserver(this));
        }

    }

    public final void sendPendingMessages() throws Exception {
        if (!TextUtils.isEmpty(this.roomId)) {
            ChatManager.getInstance().getHistory(this.roomId, AppSettings.getCachedUserId(getApplication()) + "").map(this::buildMessageIdsRequest).onErrorReturn(new ErrorNotifyFunction(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeliveryReceiptObserver(this));

        }

    }

    @Override
    public void onCleared() {
        super.onCleared();
        DisposableManager.dispose();
    }

    public final UrlPreview parseUrlPreview(BaseModel<UrlPreview> model) throws Exception {
        if (model.isSuccessful()) {
            return model.getData();
        } else {
            throw new ApiException(model.getErrorMessage());
        }
    }

    public void sendMediaMessages(String message, MediaPickerLauncher.MediaType mediaType, ArrayList mediaFiles) {
        List<MediaDataForCaption> captionList = new ArrayList();
        if (mediaType == MediaPickerLauncher.MediaType.IMAGE || mediaType == MediaPickerLauncher.MediaType.VIDEO) {
            if (mediaFiles != null && mediaFiles.size() > 0) {
                for (int i = 0; i < mediaFiles.size(); i++) {
                    if (mediaType == MediaPickerLauncher.MediaType.VIDEO) {
                        MediaDataForCaption captionData = new MediaDataForCaption();
                        captionData.setMessageType("video");
                        captionData.setEnabled(true);
                        captionData.setImageUrl(((AlbumFile) mediaFiles.get(i)).getCropPath());
                        captionData.setCaption(((AlbumFile) mediaFiles.get(i)).getCaption());
                        captionData.setMentionedUsers(((AlbumFile) mediaFiles.get(i)).getMentionedUsers());
                        captionData.setRawCaption(((AlbumFile) mediaFiles.get(i)).getParentFolder());
                        captionData.setVideoUrl(((AlbumFile) mediaFiles.get(i)).getPath());
                        captionList.add(captionData);
                    } else if (mediaType == MediaPickerLauncher.MediaType.IMAGE) {
                        MediaDataForCaption captionData = new MediaDataForCaption();
                        captionData.setMessageType("image");
                        captionData.setImageUrl(((AlbumFile) mediaFiles.get(i)).getPath());
                        captionData.setCaption(((AlbumFile) mediaFiles.get(i)).getCaption());
                        captionData.setRawCaption(((AlbumFile) mediaFiles.get(i)).getParentFolder());
                        captionData.setMentionedUsers(((AlbumFile) mediaFiles.get(i)).getMentionedUsers());
                        captionData.setEnabled(false);
                        captionList.add(captionData);
                    }
                }
            }
        } else if (mediaType == MediaPickerLauncher.MediaType.PICK_AUDIO) {
            if (mediaFiles != null && mediaFiles.size() > 0) {
                for (int i = 0; i < mediaFiles.size(); i++) {
                    MediaDataForCaption captionData = new MediaDataForCaption();
                    captionData.setMessageType("audio");
                    captionData.setImageUrl(((AudioFile) mediaFiles.get(i)).getDataPath());
                    captionData.setCaption(((AudioFile) mediaFiles.get(i)).getTitle());
                    captionData.setEnabled(false);
                    captionList.add(captionData);
                }
            }
        } else if (mediaType == MediaPickerLauncher.MediaType.DOCUMENTS) {
            if (mediaFiles != null && mediaFiles.size() > 0) {
                for (int i = 0; i < mediaFiles.size(); i++) {
                    MediaDataForCaption captionData = new MediaDataForCaption();
                    captionData.setMessageType("document");
                    captionData.setImageUrl(((DocFile) mediaFiles.get(i)).getPath());
                    captionData.setCaption(((DocFile) mediaFiles.get(i)).getCaption());
                    captionData.setRawCaption(((DocFile) mediaFiles.get(i)).getParentFolder());
                    captionData.setMentionedUsers(((DocFile) mediaFiles.get(i)).getMentionedUsers());
                    captionData.setExtension(((DocFile) mediaFiles.get(i)).getThumbnailPath());
                    captionData.setTitle(((DocFile) mediaFiles.get(i)).getTitle());
                    captionData.setEnabled(false);
                    captionList.add(captionData);
                }
            }
        }

        if (captionList.size() > 0) {
            for (int i = 0; i < captionList.size(); i++) {
                Attachment attachment = new Attachment();
                attachment.setHidden(true);
                attachment.setPosition(0);
                if (!TextUtils.isEmpty(captionList.get(i).getCaption())) {
                    attachment.setCaption(captionList.get(i).getCaption());
                }

                if (!TextUtils.isEmpty(captionList.get(i).getRawCaption())) {
                    attachment.setRawCaption(captionList.get(i).getRawCaption());
                }

                if (captionList.get(i).getMentionedUsers() != null && !captionList.get(i).getMentionedUsers().isEmpty()) {
                    attachment.setMentionedUsers(captionList.get(i).getMentionedUsers());
                }

                // Only video entries are marked as enabled.
                if (captionList.get(i).isEnabled()) {
                    attachment.setEnabled(true);
                    attachment.setThumbnail(captionList.get(i).getImageUrl());
                    attachment.setUrl(captionList.get(i).getVideoUrl());
                    this.sendAttachmentMessage("video", message, attachment);
                } else if (captionList.get(i).getMessageType().equalsIgnoreCase("image")) {
                    attachment.setEnabled(false);
                    attachment.setThumbnail(captionList.get(i).getImageUrl());
                    attachment.setUrl(captionList.get(i).getImageUrl());
                    this.sendAttachmentMessage("image", message, attachment);
                } else if (captionList.get(i).getMessageType().equalsIgnoreCase("audio")) {
                    attachment.setEnabled(false);
                    attachment.setThumbnail(captionList.get(i).getImageUrl());
                    attachment.setUrl(captionList.get(i).getImageUrl());
                    this.sendAttachmentMessage("audio", message, attachment);
                } else if (captionList.get(i).getMessageType().equalsIgnoreCase("document")) {
                    attachment.setEnabled(false);
                    attachment.setThumbnail(captionList.get(i).getImageUrl());
                    attachment.setUrl(captionList.get(i).getImageUrl());
                    attachment.setExtension(captionList.get(i).getExtension());
                    attachment.setTitle(captionList.get(i).getTitle());
                    this.sendAttachmentMessage("document", message, attachment);
                }
            }
        }

        AppSettings.isGreetingShown = false;
    }

    public final void sendAttachmentMessage(String messageType, String message, Attachment attachment) {
        try {
            MessageHistory newMessage = new MessageHistory();
            UserData from = new UserData();
            from.setId(this.userData.getId());
            from.setFirstName(this.userData.getFirstName());
            from.setLastName(this.userData.getLastName());
            from.setProfileImageUrl(this.userData.getDisplayImageUrl());
            newMessage.setFrom(from);
            newMessage.setStatus(2);
            if (messageType.equalsIgnoreCase("text")) {
                newMessage.setMessage(message);
            } else {
                newMessage.setMessage(MessageFormat.format("app:///?{0}={1}", messageType, attachment.getUrl()));
            }

            newMessage.setType(messageType);
            newMessage.setSentDate(Utilities.getDateInUTCFormat());
            newMessage.setLocalMessageId(Utilities.generateUniqueMessageID());
            newMessage.setRoomId(this.message.getRoomId());
            if (this.message.getRoomType().equalsIgnoreCase("group")) {
                newMessage.setRoomType("group");
            } else {
                newMessage.setRoomType("individual");
            }

            newMessage.setAttachment(attachment);
            if (attachment != null && attachment.getMentionedUsers() != null && !attachment.getMentionedUsers().isEmpty()) {
                HashSet<MentionedUser> set = new HashSet(attachment.getMentionedUsers());
                newMessage.setMentionUsers(new ArrayList(set));
            }

            this.chatRepository.saveMessage(this.getApplication(), newMessage);
        } catch (Exception e) {
            this.Log(e);
        }

    }

    public void sendTextMessage(String messageType, String text, String urlPreeJson, String rawMsg, ArrayList<MentionedUser> mentionedUsers) {
        try {
            MessageHistory newMessage = new MessageHistory();
            UserData from = new UserData();
            from.setId(this.userData.getId());
            from.setFirstName(this.userData.getFirstName());
            from.setLastName(this.userData.getLastName());
            from.setProfileImageUrl(this.userData.getDisplayImageUrl());
            newMessage.setFrom(from);
            newMessage.setStatus(2);
            newMessage.setMessage(text);
            newMessage.setType(messageType);
            newMessage.setSentDate(Utilities.getDateInUTCFormat());
            newMessage.setLocalMessageId(Utilities.generateUniqueMessageID());
            newMessage.setRoomId(this.message.getRoomId());
            if (!TextUtils.isEmpty(urlPreeJson)) {
                Gson gson = new Gson();
                UrlPreview preview = gson.fromJson(urlPreeJson, UrlPreview.class);
                if (preview != null) {
                    newMessage.setUrlPreview(preview);
                }
            }

            if (this.message.getRoomType().equalsIgnoreCase("group")) {
                newMessage.setRoomType("group");
            } else {
                newMessage.setRoomType("individual");
            }

            newMessage.setRawMessage(rawMsg);
            newMessage.setMentionUsers(mentionedUsers);
            this.chatRepository.saveMessage(this.getApplication(), newMessage);
            this.chatRepository.handleIncomingMessage(this.buildMessageJson(newMessage), this.message);
            this.sendStatus.postValue(ChatRoomStatus.MESSAGE_SENT);
        } catch (Exception e) {
            this.Log(e);
        }

    }

    public JSONObject buildMessageJson(MessageHistory newMessage) throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("localMessageId", newMessage.getLocalMessageId());
        jsonObject.put("type", newMessage.getType());
        jsonObject.put("message", newMessage.getMessage());
        jsonObject.put("roomId", newMessage.getRoomId());
        jsonObject.put("rawMessage", newMessage.getRawMessage());
        if (newMessage.getUrlPreview() != null) {
            jsonObject.put("urlPreview", GsonHolder.getGson().toJson(newMessage.getUrlPreview()));
        }

        if (newMessage.getAttachment() != null && !TextUtils.isEmpty(newMessage.getAttachment().getCaption())) {
            jsonObject.put("caption", newMessage.getAttachment().getCaption());
        }

        if (newMessage.getAttachment() != null && !TextUtils.isEmpty(newMessage.getAttachment().getRawCaption())) {
            jsonObject.put("rawCaption", newMessage.getAttachment().getRawCaption());
        }

        if (newMessage.getType().equalsIgnoreCase("Video")) {
            if (newMessage.getAttachment() != null && !TextUtils.isEmpty(newMessage.getAttachment().getThumbnail())) {
                jsonObject.put("thumbnail", newMessage.getAttachment().getThumbnail());
            }
        }

        if (newMessage.getMentionUsers() != null && !newMessage.getMentionUsers().isEmpty()) {
            Set<MentionedUser> set = new HashSet(newMessage.getMentionUsers());
            ArrayList userIds = new ArrayList();

            for (MentionedUser mentionedUser : set) {
                userIds.add(mentionedUser.getUserId());
            }

            jsonObject.put("mentionUsers", new JSONArray(userIds));
        }

        return jsonObject;
    }
}
