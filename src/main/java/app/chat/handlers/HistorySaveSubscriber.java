/*
 * Paging boundary callback for MessageHistory lists that turns paging edge events into store calls
 * keyed by the user key and the current UTC date from Utilities. An empty load or reaching the
 * last item calls removeRoomMessages, while reaching the first item calls markSynced. Each
 * override calls the superclass first, then the store.
 */
package app.chat.handlers;

import app.util.AppSettings;

import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.util.Utilities;

public class HistorySaveSubscriber extends androidx.paging.PagedList.BoundaryCallback<MessageHistory> {
    public final String userKey;
    public final ChatManager.LocalMessageStore store;

    public HistorySaveSubscriber(ChatManager.LocalMessageStore localMessageStore, String userKey) {
        this.store = localMessageStore;
        this.userKey = userKey;
    }

    @Override
    public void onZeroItemsLoaded() {
        // An empty list and a reached end both lead to the same removal call, so the store sees no
        // difference between them.
        super.onZeroItemsLoaded();
        store.removeRoomMessages(AppSettings.context,
                userKey, Utilities.getDateInUTCFormat());
    }

    @Override
    public void onItemAtEndLoaded(MessageHistory historyObject) {
        super.onItemAtEndLoaded(historyObject);
        store.removeRoomMessages(AppSettings.context,
                userKey, Utilities.getDateInUTCFormat());
    }

    @Override
    public void onItemAtFrontLoaded(MessageHistory historyObject) {
        super.onItemAtFrontLoaded(historyObject);
        store.markSynced(AppSettings.context,
                userKey, Utilities.getDateInUTCFormat());
    }

}
