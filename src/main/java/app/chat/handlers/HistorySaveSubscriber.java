package app.chat.handlers;

import app.util.AppSettings;

import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.util.Utilities;

/**
 * Clears the room messages for this user on two callbacks and sets the flag on the third.
 */
public class HistorySaveSubscriber extends b.t.r.a_2<MessageHistory> {
    public final String userKey;
    public final ChatPresenter.LocalMessageStore store;

    public HistorySaveSubscriber(ChatPresenter.LocalMessageStore localMessageStore, String userKey) {
        this.store = localMessageStore;
        this.userKey = userKey;
    }

    @Override
    public void FM() {
        super.FM();
        // Uses the current UTC date string at call time, so each callback passes its own
        // timestamp.
        ChatPresenter.LocalMessageStore.removeRoomMessages(store, AppSettings.context,
                userKey, Utilities.getDateInUTCFormat());
    }

    @Override
    public void Ja(MessageHistory historyObject) {
        super.Ja(historyObject);
        ChatPresenter.LocalMessageStore.removeRoomMessages(store, AppSettings.context,
                userKey, Utilities.getDateInUTCFormat());
    }

    @Override
    public void Ka(MessageHistory historyObject) {
        super.Ka(historyObject);
        ChatPresenter.LocalMessageStore.setFlag(store, AppSettings.context,
                userKey, Utilities.getDateInUTCFormat());
    }

}
