/*
 * Runs on the io scheduler for each interaction broadcast and reads the action and id int extras
 * from the intent, each defaulting to -1 when absent. Any exception raised is logged through the
 * home fragment that owns the receiver.
 */
package app.feed;

import android.content.Intent;

import io.reactivex.functions.Action;

public class InteractionAction implements Action {
    public final InteractionReceiver receiver;
    public final Intent intent;

    public InteractionAction(InteractionReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() throws Exception {
        try {
            this.intent.getIntExtra("extra_interaction_action", -1);
            this.intent.getIntExtra("extra_interaction_id", -1);
        } catch (Exception e) {
            HomeFragment.logError(this.receiver.homeFragment, e);
        }

    }
}
