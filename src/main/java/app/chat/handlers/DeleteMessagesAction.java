/*
 * Rx action that, when run, removes the messages with the stored ids from the presenter's store in
 * a single deleteByIds call.
 */
package app.chat.handlers;

import io.reactivex.functions.Action;

public class DeleteMessagesAction implements Action {
    private final ChatManager presenter;
    private final Long[] messageIds;

    public DeleteMessagesAction(ChatManager presenter, Long[] messageIds) {
        this.presenter = presenter;
        this.messageIds = messageIds;
    }

    @Override
    public void run() throws Exception {
        ChatManager.getStore(presenter).deleteByIds(messageIds);
    }
}
