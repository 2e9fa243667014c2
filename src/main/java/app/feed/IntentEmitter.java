/*
 * Empties the content list of the fragment held by the receiver, so a following reload starts from
 * an empty list.
 */
package app.feed;

import android.content.Intent;

import io.reactivex.functions.Action;

/**
 * Main-thread step of a comment update on the recognition tab: the shown list is emptied so the
 * reload replaces it.
 */
public class IntentEmitter implements Action {
    public final IntentReceiver receiver;
    public final Intent intent;

    public IntentEmitter(IntentReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() throws Exception {
        // A null list is skipped, so the action completes without error before the list exists.
        if (receiver.fragment.contentList != null) {
            receiver.fragment.contentList.clear();
        }
    }
}
