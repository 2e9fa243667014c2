/*
 * Receives the chat socket events that ChatSocketManager forwards and turns each one into a local
 * effect. A new message is parsed with Gson and then saved, or its room is cleared. A deletion
 * updates the stored messages and is acknowledged back to the server, and a read receipt updates a
 * message status. Connect and reconnect broadcast a status integer to the app. The constructor
 * registers the manager's listeners and makes this object their target. One MessageListener and
 * the id of the open room decide which messages reach the screen and which start the notification
 * service.
 */
package app.chat.socket;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.chat.new_models.ReadMessageResult;
import com.cybenex.jobScheduler.JobServiceChatMessageSync;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.service.HEMessageNotificationService;
import com.cybenex.util.Utilities;

import app.resources2.StringResources;
import app.chat.handlers.ChatManager;
import app.chat.handlers.ChatListManager;
import app.chat.logging.EventLogger;
import app.chat.response.MessageHistoryResponse;
import app.chat.response.MessageIdResponse;
import app.util.AppSettings;

public class ChatEventListener implements EventLogger {
    public Context context;
    /**
     * Room id of the chat on screen. A message for this room, compared ignoring case, starts no
     * notification. The field starts empty, so with no chat open a message from another user
     * normally notifies.
     */
    public String currentChatId="";
    /**
     * Only receiver of messages from other users. Setting another one replaces it, and null stops
     * delivery.
     */
    public MessageListener listener;
    public static ChatEventListener instance;
    /**
     * registerListeners does nothing when SocketProvider cannot build a socket, as happens with an
     * empty auth token. This object still becomes the event target, so the listeners must be
     * registered later for any event to arrive.
     */
    public ChatEventListener(Context mContext){
        context = mContext;
        ChatSocketManager.getInstance().registerListeners();
        ChatSocketManager.getInstance().setEventListener(this);
    }
    /**
     * Lazy singleton without synchronization. While the instance exists, the context passed on
     * later calls is ignored.
     */
    public static ChatEventListener getInstance(Context mContext){
        if (instance==null) instance = new ChatEventListener(mContext);
        return instance;
    }
    /**
     * Tears down the whole chat connection so that the next getInstance and getSocket start fresh,
     * for example with a new auth token. Any exception along the way is logged and not rethrown.
     */
    public static void reset() {
        try {
            if (instance != null) {
                instance = null;
            }
            // Listeners are removed before the disconnect, so the disconnect event that follows no
            // longer reaches fatal.
            ChatSocketManager.getInstance().reset();
            SocketProvider.getSocket().disconnect();
            // Dropping the socket makes the next SocketProvider.getSocket build a new one from the
            // current header values.
            SocketProvider.clearSocket();
        } catch (Exception e) {
            Utilities.e("disconnecting socket at reset", "On reset socket connection error");
        }
    }

    public void disconnectSocket(){
        ChatSocketManager.getInstance().disconnect();
    }

    @Override
    public void start() throws Exception {
    }

    @Override
    public void stop() throws Exception {
    }

    /**
     * Handles new-message by parsing args[0] with a Gson that has the PostProcessingEnabler
     * factory. It then saves the message or clears the room, informs the screen listener and may
     * start the notification service. A response with errors is ignored, and any exception is only
     * logged.
     */
    @Override
    public void info(Object... args) {
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapterFactory(new PostProcessingEnabler());
            Gson gson = gsonBuilder.create();
            MessageHistoryResponse messageHistoryResponse = gson.fromJson(args[0].toString(),MessageHistoryResponse.class);
            if (messageHistoryResponse.hasNoErrors()) {
                Utilities.e("onNewMessage",args[0].toString());
                // When the message may not be sent, the room is removed from the chat list and its
                // stored messages are cleared, instead of saving.
                if (messageHistoryResponse.getMessages().isCanSend()) {
                    ChatManager.getInstance().saveMessage(context, messageHistoryResponse.getMessages());
                    ChatListManager.getInstance().saveMessageHistory(context, messageHistoryResponse.getMessages());
                }else {
                    ChatListManager.getInstance().deleteChatUser(context, messageHistoryResponse.getMessages().getRoomId());
                    ChatManager.getInstance().clearRoom(context, messageHistoryResponse.getMessages().getRoomId());
                }

                // A message whose sender id matches the cached user id is the user's own and is
                // not passed to the screen.
                if (listener!=null && messageHistoryResponse.getMessages().getFrom().getId()!=AppSettings.getCachedUserId(context)) {
                    listener.onMessage(messageHistoryResponse.getMessages());
                }
                // A notification starts only for a message that comes from another user, is in a
                // room other than currentChatId and is not itself flagged as a notification. With
                // currentChatId "r1", a message in room "R1" is skipped and one in "r2" notifies.
                if (messageHistoryResponse.getMessages().getFrom().getId()!=AppSettings.getCachedUserId(context) && !currentChatId.equalsIgnoreCase(messageHistoryResponse.getMessages().getRoomId()) && !messageHistoryResponse.getMessages().isNotification()){
                    Intent intent = new Intent(context, HEMessageNotificationService.class);
                    intent.putExtra("extra_para_message", messageHistoryResponse.getMessages());
                    intent.putExtra("extra_label", messageHistoryResponse.getMessages().getTitle());
                    // From Android O on, a service started this way must use
                    // startForegroundService, and the service then has to call startForeground
                    // shortly after starting.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(intent);
                    }else {
                        context.startService(intent);
                    }
                }
            }
        }catch (Exception e){
            Utilities.Log(e);
        }
    }

    @Override
    public void warn(Object... args) {
    }

    @Override
    public void debug(Object... args) {

    }

    /**
     * Called for both the reconnect and reconnecting events. It broadcasts status 2, whereas
     * ConnectDelayedTask broadcasts 1 after a connect.
     */
    @Override
    public void trace(Object... args) {
        Utilities.e("onReconnect","onReconnecting");
        broadcastStatus(2);
    }

    /**
     * Handles delete-message. On an error-free MessageIdResponse, the stored messages get the
     * delete text with status value 3, and the chat list gets the same text for the message ids.
     * Only after both updates is the deletion acknowledged, so if either update throws, the catch
     * skips the acknowledgement.
     */
    @Override
    public void finer(Object... args) {
        try {
            Utilities.e("onMessageDeleted", args[0].toString());
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapterFactory(new PostProcessingEnabler());
            Gson gson = gsonBuilder.create();
            MessageIdResponse deleteResponse = gson.fromJson(args[0].toString(), MessageIdResponse.class);
            if (deleteResponse.hasNoErrors()) {
                ChatManager.getInstance().updateMessageStatus(deleteResponse.getMessages(), AppSettings.context.getString(StringResources.chat_msg_delete_text), 3);
                ChatListManager.getInstance().addChatUsers(context, AppSettings.context.getString(StringResources.chat_msg_delete_text), deleteResponse.getMessages().getMessageIds());
                ChatSocketManager.getInstance().acknowledgeDelete(deleteResponse.getMessages());
            }
        }catch (Exception e){
            Utilities.Log(e);
        }
    }

    /**
     * Handles connect. It defers the first chat list request and the status 1 broadcast by one
     * second, running them on a separate thread through ConnectDelayedTask.
     */
    @Override
    public void fine(Object... args) {
        try {
            Utilities.e("onConnect", "Socket Connected");
            // A new HandlerThread is started on every connect; it quits once its task has run.
            HandlerThread mThread = new HandlerThread("Test");
            mThread.start();
            Handler mHandler = new Handler(mThread.getLooper());

            mHandler.postDelayed(new ConnectDelayedTask(this),1000);
            // Posted after the task with the same delay, so it sits behind the task in the queue
            // and quitSafely lets the task run first.
            mHandler.postDelayed(mThread::quitSafely,1000);
            // The messages left unsent while the socket was down go out from the sync job, which
            // runs once the network is there.
            ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(new JobInfo.Builder(JobServiceChatMessageSync.JOB_ID,
                    new ComponentName(context, JobServiceChatMessageSync.class)).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build());
        }catch (Exception e){
            Utilities.Log(e);
        }
    }

    @Override
    public void verbose(Object... args) {
        Utilities.e("onConnectError","onConnectError");
    }

    /**
     * Handles read-message. Unlike the other handlers it has no try block, so a missing argument
     * or bad JSON throws into ReadMessageListener, which logs it. If the result has no errors, the
     * message with the given id gets status value 1.
     */
    @Override
    public void severe(Object... args) {
        Utilities.e("onReadMessageUpdate",args[0].toString());
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new PostProcessingEnabler());
        Gson gson = gsonBuilder.create();
        ReadMessageResult readMessageResult = gson.fromJson(args[0].toString(), ReadMessageResult.class);
        if (readMessageResult.isErrorsEmpty()){
            ChatManager.getInstance().updateStatus(AppSettings.context,1,readMessageResult.getReadMessage().getMessageId());
        }
    }

    /**
     * Handles disconnect by logging only. The reason in args[0] is added to the log when present.
     */
    @Override
    public void fatal(Object... args) {
        try {
            Utilities.e("onDisconnect", "Socket DisConnected ");
            if (args!=null && args.length>0 && args[0]!=null)Utilities.e("SampleLifecycle", "Socket DisConnected "+args[0]);
        }catch (Exception e){
            Utilities.Log(e);
        }
    }

    /**
     * Sends an implicit broadcast with the status under extra_socket_type. Within these files the
     * values are 1 after connect and 2 on reconnect.
     */
    public final void broadcastStatus(int statusOfConnect){
        Intent intent = new Intent("action_status_socket_connection");
        intent.putExtra("extra_socket_type",statusOfConnect);
        context.sendBroadcast(intent);
    }

    @Override
    public void notice(Object... args) {
    }

    @Override
    public void logThrowable(Throwable throwable) throws Exception {
    }

    /**
     * Read by info to keep the open room from notifying.
     */
    public void setCurrentChatId(String currentChatId) {
        this.currentChatId = currentChatId;
    }
    public void connect(){
        ChatSocketManager.getInstance().connectSocket();
    }

    public void setMessageListener(MessageListener listener) {
        this.listener = listener;
    }

    /**
     * Called from info only for messages from other users, on the thread that delivered the socket
     * event.
     */
    public interface MessageListener{
        void onMessage(MessageHistory messageHistory);
    }
}
