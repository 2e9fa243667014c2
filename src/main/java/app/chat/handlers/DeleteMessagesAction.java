package app.chat.handlers;

import e.a.d.Action;

/**
 * Deferred action deleting the given ids from the presenter's store, run when the Completable is
 * subscribed.
 */
public class DeleteMessagesAction implements Action {
    private final ChatPresenter presenter;
    private final Long[] messageIds;

    public DeleteMessagesAction(ChatPresenter presenter, Long[] messageIds) {
        this.presenter = presenter;
        this.messageIds = messageIds;
    }

    @Override
    public void run() throws Exception {
        // Store is resolved at run time, not at construction.
        ChatPresenter.getStore(presenter).deleteMessages(messageIds);
    }
}
