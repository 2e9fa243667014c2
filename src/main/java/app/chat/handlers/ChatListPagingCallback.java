/*
 * Paging boundary callback for Message lists that reacts only when the end of the loaded data is
 * reached, recording the last item as the manager's current message; the zero-items and front
 * callbacks just defer to the base class.
 */
package app.chat.handlers;

import androidx.paging.PagedList;

import com.cybenex.chat.new_models.Message;
import com.cybenex.util.Utilities;

public class ChatListPagingCallback extends PagedList.BoundaryCallback<Message> {
    private final ChatListManager.ChatRepository chatRepository;

    public ChatListPagingCallback(ChatListManager.ChatRepository chatRepository) {
        this.chatRepository = chatRepository;
    }

    @Override
    public void onZeroItemsLoaded() {
        super.onZeroItemsLoaded();
    }

    @Override
    public void onItemAtEndLoaded(Message itemAtEnd) {
        // Reference comparison: if this exact item was already recorded, the end event is a repeat
        // and is dropped before anything else runs.
        if (ChatListManager.getCurrentMessage(chatRepository.getManager()) == itemAtEnd) return;
        super.onItemAtEndLoaded(itemAtEnd);
        ChatListManager.setCurrentMessage(chatRepository.getManager(), itemAtEnd);
        Utilities.e("ChatList", "onItemAtEndLoaded");
    }

    @Override
    public void onItemAtFrontLoaded(Message itemAtFront) {
        super.onItemAtFrontLoaded(itemAtFront);
    }
}
