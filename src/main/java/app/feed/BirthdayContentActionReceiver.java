package app.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives content action broadcasts and applies them to the fragment's content list.
 */
public class BirthdayContentActionReceiver extends BroadcastReceiver {
    public final BirthdayFragment fragment;

    public BirthdayContentActionReceiver(BirthdayFragment front) {
        fragment = front;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing action gives -1, which no update task handles, so nothing changes.
        final int actionType = intent.getIntExtra("extra_content_action", -1);
        // A one-element array shared by the task and the observer. The task writes the matched
        // index and the observer reads it, both on the main thread.
        final int[] positionHolder = new int[1];

        io.reactivex.Completable.fromAction(new BirthdayContentUpdateTask(this, actionType, intent, positionHolder))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ContentChangeCompletionObserver(this, actionType, positionHolder));
    }
}
