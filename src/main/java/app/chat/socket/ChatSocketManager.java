/*
 * Keeps a single manager that owns one listener object per socket event and forwards each event to
 * the EventLogger given to setEventListener; ChatEventListener sets itself there. Connect goes to
 * fine, disconnect to fatal, reconnect and reconnecting to trace, and the error events to verbose.
 * new-message, delete-message and read-message go to info, finer and severe. The same listener
 * objects are passed to on and off, so unregisterListeners removes exactly what registerListeners
 * added. The manager also emits the chat-list and delete-ack requests, only while connected, with
 * ack listeners that handle the replies.
 */
package app.chat.socket;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Socket;
import com.cybenex.chat.new_models.MessageId;
import com.cybenex.util.Utilities;

import org.json.JSONArray;
import org.json.JSONObject;

import app.chat.logging.EventLogger;
import app.chat.response.MessageListResponse;

public class ChatSocketManager {
    /**
     * Last parsed chat list reply. Each ChatListAckListener overwrites it, so it holds only the
     * most recent page.
     */
    public MessageListResponse chatList;

    /**
     * Target of every forwarded event. The listeners call it without a null check, so it must be
     * set before the socket emits.
     */
    public EventLogger eventListener;
    /**
     * Listeners are created once per manager. A manager created after reset has new ones, which is
     * why reset unregisters before dropping the old manager.
     */
    public Emitter.Listener heartbeatListener = new HeartbeatListener(this);
    public Emitter.Listener connectListener = new ConnectListener(this);
    public Emitter.Listener disconnectListener = new DisconnectListener(this);
    public Emitter.Listener reconnectListener = new ReconnectListener(this);
    public Emitter.Listener errorListener = new ErrorListener(this);
    public Emitter.Listener newMessageListener = new NewMessageListener(this);
    public Emitter.Listener deleteMessageListener = new DeleteMessageListener(this);
    public Emitter.Listener readMessageListener = new ReadMessageListener(this);

    public static ChatSocketManager instance;

    /**
     * Lazy singleton without synchronization. reset sets the field back to null.
     */
    public static ChatSocketManager getInstance(){
        if (instance==null)instance = new ChatSocketManager();
        return instance;
    }
    public ChatSocketManager(){ }

    /**
     * Disconnects only an existing, connected socket. It keeps the socket, unlike
     * ChatEventListener.reset.
     */
    public void disconnect(){
        if (SocketProvider.getSocket()!=null && SocketProvider.getSocket().connected())SocketProvider.getSocket().disconnect();
    }
    public void registerListeners(){
        // With no socket, as while the auth token is empty, nothing is registered.
        if (SocketProvider.getSocket()!=null){
            SocketProvider.getSocket().on(Socket.EVENT_CONNECT, connectListener);
            SocketProvider.getSocket().on(Socket.EVENT_DISCONNECT, disconnectListener);
            SocketProvider.getSocket().on("HEARTBEAT", heartbeatListener);

            // Reconnect failures, reconnect errors and reconnect attempts all go to the shared
            // error listener, which only logs.
            SocketProvider.getSocket().on(Socket.EVENT_RECONNECT_FAILED, errorListener);
            SocketProvider.getSocket().on(Socket.EVENT_RECONNECT_ERROR, errorListener);
            SocketProvider.getSocket().on(Socket.EVENT_RECONNECT_ATTEMPT, errorListener);

            SocketProvider.getSocket().on(Socket.EVENT_ERROR, errorListener);
            SocketProvider.getSocket().on(Socket.EVENT_RECONNECT, reconnectListener);
            SocketProvider.getSocket().on(Socket.EVENT_RECONNECTING, reconnectListener);
            SocketProvider.getSocket().on(Socket.EVENT_CONNECT_ERROR, errorListener);
            SocketProvider.getSocket().on(Socket.EVENT_CONNECT_TIMEOUT, errorListener);

            SocketProvider.getSocket().on("new-message", newMessageListener);

            SocketProvider.getSocket().on("delete-message", deleteMessageListener);
            SocketProvider.getSocket().on("read-message", readMessageListener);
        }
    }
    public void unregisterListeners(){
        if (SocketProvider.getSocket()!=null){
            SocketProvider.getSocket().off(Socket.EVENT_CONNECT, connectListener);
            SocketProvider.getSocket().off(Socket.EVENT_DISCONNECT, disconnectListener);
            SocketProvider.getSocket().off("HEARTBEAT", heartbeatListener);

            SocketProvider.getSocket().off(Socket.EVENT_RECONNECT_FAILED, errorListener);
            SocketProvider.getSocket().off(Socket.EVENT_RECONNECT_ERROR, errorListener);
            SocketProvider.getSocket().off(Socket.EVENT_RECONNECT_ATTEMPT, errorListener);

            SocketProvider.getSocket().off(Socket.EVENT_ERROR, errorListener);
            SocketProvider.getSocket().off(Socket.EVENT_RECONNECT, reconnectListener);
            SocketProvider.getSocket().off(Socket.EVENT_RECONNECTING, reconnectListener);
            SocketProvider.getSocket().off(Socket.EVENT_CONNECT_ERROR, errorListener);
            SocketProvider.getSocket().off(Socket.EVENT_CONNECT_TIMEOUT, errorListener);

            SocketProvider.getSocket().off("new-message", newMessageListener);

            SocketProvider.getSocket().off("delete-message", deleteMessageListener);
            SocketProvider.getSocket().off("read-message", readMessageListener);
        }
    }
    /**
     * Requests one page of the chat list. When the socket is missing or not connected, nothing is
     * sent and no error is reported.
     */
    public void loadChatList(Context context, int pg) throws Exception {
        if (SocketProvider.getSocket()!=null && SocketProvider.getSocket().connected()){
            SocketProvider.getSocket().emit("chat-list", createChatListRequest(pg), new ChatListAckListener(this,context,pg));
        }
    }
    /**
     * Builds the request body, for example {"page":0} for the first page.
     */
    public final JSONObject createChatListRequest(int page) throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        Utilities.e("ChatList Request", jsonObject.toString());
        return jsonObject;
    }
    /**
     * Does nothing once the singleton has already been cleared.
     */
    public void reset(){
        if (instance!=null){
            unregisterListeners();
            instance = null;
        }
    }

    /**
     * Connects on a new background thread after one second; each call starts another thread that
     * quits once the connect task has run.
     */
    public void connectSocket(){
        try {
            HandlerThread mThread = new HandlerThread("Test");
            mThread.start();
            Handler mHandler = new Handler(mThread.getLooper());

            // ConnectSocketTask checks for itself that the user is logged in and that the socket
            // is not yet connected.
            mHandler.postDelayed(new ConnectSocketTask(this),1000);
            mHandler.postDelayed(mThread::quitSafely,1000);
        }catch (Exception e){
            Utilities.Log(e);
        }
    }

    public void setEventListener(EventLogger eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Confirms a deletion to the server. Nothing is sent when the socket is not connected.
     */
    public void acknowledgeDelete(MessageId deleteMessageId) throws Exception {
        if (SocketProvider.getSocket()!=null && SocketProvider.getSocket().connected()){
            SocketProvider.getSocket().emit("delete-ack", createDeleteAckRequest(deleteMessageId), new DeleteMessageAckListener(this));
        }
    }

    /**
     * For ids "a" and "b" the body is {"messageIds":["a","b"]}. A null argument or an empty id
     * list still sends an empty array.
     */
    public final JSONObject createDeleteAckRequest(MessageId deleteMessageId) throws Exception {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if(deleteMessageId!=null && !deleteMessageId.getMessageIds().isEmpty()){
            for(String messageId : deleteMessageId.getMessageIds()) {
                jsonArray.put(messageId);
            }
        }
        jsonObject.put("messageIds",jsonArray);
        Utilities.e("DeleteMessageAck Request", jsonObject.toString());
        return jsonObject;
    }
}
