/*
 * Receives content action broadcasts for RecognitionDetailFragment. It runs ContentUpdateTask and
 * then ReloadCompleteObserver with the action code read from the intent.
 */
package app.content.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ContentActionReceiver extends BroadcastReceiver {

    /**
     * Package-visible so that the task and the observer can reach the fragment.
     */
    final RecognitionDetailFragment fragment;

    public ContentActionReceiver(RecognitionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads as -1 when absent, and neither the task nor the observer acts on that code.
        int actionType = intent.getIntExtra("extra_content_action", -1);
        // Both the update and the completion callback run on the main thread, where the fragment's
        // views are touched.
        io.reactivex.Completable.fromAction(new ContentUpdateTask(this, actionType, intent))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReloadCompleteObserver(this, actionType));
    }
}
