/*
 * Handles the server's reply to a chat-list request by parsing it into the manager's shared
 * chatList field and saving that page of messages. While the server reports a next page, it
 * requests page + 1 with a new listener of this type, so all pages load one after another.
 */
package app.chat.socket;

import android.content.Context;

import com.github.nkzawa.socketio.client.Ack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.util.Utilities;

import app.resources2.StringResources;
import app.chat.handlers.ChatListManager;
import app.chat.response.MessageListResponse;
import app.error.AppException;
import app.error.ErrorType;

public class ChatListAckListener implements Ack {
    public final ChatSocketManager chatSocketManager;
    public final Context context;
    /**
     * Page this reply answers. For example, page 0 with a next page leads to a request for page 1,
     * and so on.
     */
    public final int page;

    public ChatListAckListener(ChatSocketManager chatSocketManager, Context context, int page) {
        this.chatSocketManager = chatSocketManager;
        this.context = context;
        this.page = page;
    }

    @Override
    public void call(Object... args) {
        Utilities.e("ChatList Response", args[0].toString());
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new PostProcessingEnabler());
        Gson gson = gsonBuilder.create();
        chatSocketManager.chatList = gson.fromJson(args[0].toString(), MessageListResponse.class);
        // On errors the chat list shows an error view. postValue is used because, unlike setValue,
        // it may be called from a background thread.
        if (chatSocketManager.chatList.hasNoErrors()) {
            ChatListManager.getInstance().saveMessages(context, chatSocketManager.chatList.getMessages());
            if (chatSocketManager.chatList.getPage().isNext()) {
                final int pg = page + 1;
                try {
                    // loadChatList sends nothing when the socket is no longer connected, which
                    // quietly ends the paging.
                    chatSocketManager.loadChatList(context, pg);
                } catch (Exception e) {
                    Utilities.Log(e);
                }
            }
        } else {
            AppException appException = new AppException(context.getResources().getString(StringResources.search_people_for_conversation), ErrorType.ERROR_VIEW);
            ChatListManager.getInstance().getErrorLiveData().postValue(appException);
        }
    }
}
