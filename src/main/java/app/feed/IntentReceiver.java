/*
 * Turns each received broadcast into an IntentEmitter action, runs it as a Completable on the
 * Android main thread, and subscribes IntentConsumer to its completion; both helpers are given
 * this receiver, and the emitter is also given the intent.
 */
package app.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Handles the broadcast and delivers the result on the main thread.
 */
public class IntentReceiver extends BroadcastReceiver {
    public final RecognitionFragment fragment;

    public IntentReceiver(RecognitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        io.reactivex.Completable.fromAction(new IntentEmitter(this, intent)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new IntentConsumer(this));
    }
}
