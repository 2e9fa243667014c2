/*
 * Handles a single message lookup. On success it opens the chat screen for that message; on
 * failure it falls back to requesting a room for the fragment's selected user.
 */
package app.feed;

import app.chat.group.ShareViewModel;
import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.chat.new_models.Message;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class MessageSubscriber implements SingleObserver<Message> {

    public final ChatListFragment chatListFragment;

    public MessageSubscriber(final ChatListFragment chatListFragment) {
        this.chatListFragment = chatListFragment;
    }

    /**
     * The disposable is not kept, so this observer never cancels the lookup.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Message message) {
        ChatActivity.start(chatListFragment.getActivity(), message, null);
    }

    @Override
    public void onError(Throwable e) {
        try {
            // Any exception in this fallback is caught, and the logged error is the original
            // lookup error e, not e1.
            final ShareViewModel shareViewModel = ChatListFragment.getUserViewModel(chatListFragment);
            // Room requests are sent through the user view model.
            shareViewModel.emitGetRoom(ChatListFragment.buildUserPayload(chatListFragment, ChatListFragment.getSelectedUser(chatListFragment)));
        } catch (Exception e1) {
            ChatListFragment.logChatError(chatListFragment, e);
        }
    }
}
