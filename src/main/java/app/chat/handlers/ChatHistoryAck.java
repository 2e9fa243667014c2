/*
 * Handles the server's acknowledgement of the "history" socket request sent by
 * ChatManager.SocketChannel.emitHistoryRequest. It clears the loading indicator, parses the first
 * ack argument with Gson into a MessageHistoryListResponse, and then either writes the returned
 * messages through the DAO or calls the manager's EventLogger. The choice depends on the
 * response's error and allowed flags. Any exception is caught and logged, so it never leaves
 * call(); this covers a parse failure and a listener that was never set.
 */
package app.chat.handlers;

import android.content.Context;

import app.resources2.StringResources;
import app.api.LoadingIndicatorState;
import app.chat.response.MessageHistoryListResponse;
import app.chat.history.MessageHistoryDao;
import app.error.ApiException;
import app.error.ErrorType;

import com.github.nkzawa.socketio.client.Ack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.util.Utilities;

public class ChatHistoryAck implements Ack {

    private final ChatManager.SocketChannel channel;
    private final MessageHistoryDao store;
    private final Context context;

    public ChatHistoryAck(ChatManager.SocketChannel socketChannel, MessageHistoryDao historyDao, Context chatContext) {
        channel = socketChannel;
        store = historyDao;
        context = chatContext;
    }

    @Override
    public void call(Object... args) {
        try {

            // Posted before any parsing so the indicator clears even when the response is
            // malformed and the catch below swallows the failure. postValue is used because it may
            // be called from a thread other than the main one.
            channel.manager.loadState.postValue(LoadingIndicatorState.LOADING_COMPLETED);

            String mResponse = args[0].toString();
            Utilities.e("ChatHistory", mResponse);

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapterFactory(new PostProcessingEnabler());
            Gson gson = gsonBuilder.create();

            MessageHistoryListResponse chatHistory = gson.fromJson(args[0].toString(), MessageHistoryListResponse.class);

            // Four outcomes are possible. With no errors and allowed, the messages are stored;
            // with no errors but not allowed, stop() is called. With errors, an ApiException built
            // from the no_conversation string is logged first. Then start() is called if the
            // response is allowed and the error message matches, and stop() is called if it is not
            // allowed.
            if (chatHistory.hasNoErrors()) {
                if (chatHistory.isAllowed()) {
                    store.insertMessages(chatHistory.getMessages());
                } else {
                    channel.manager.listener.stop();
                }
            } else {
                ApiException apiException = new ApiException(context.getResources().getString(StringResources.no_conversation), ErrorType.ERROR_VIEW);
                channel.manager.listener.logThrowable(apiException);
                if (chatHistory.isAllowed()) {
                    // The error list must be non-null and non-empty before the message is
                    // compared. The comparison ignores case, so "not authorized: not participant"
                    // also calls start().
                    if (chatHistory.getErrors() != null && !chatHistory.getErrors().isEmpty() &&
                            chatHistory.getErrorMessage().equalsIgnoreCase("Not Authorized: Not participant")) {
                        channel.manager.listener.start();
                    }
                } else {
                    channel.manager.listener.stop();
                }
            }

            // Reached after every response that parsed and went through a branch, whichever branch
            // it was; an exception earlier in the block skips it.
            channel.manager.listener.warn();

        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }
}
