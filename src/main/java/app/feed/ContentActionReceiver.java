package app.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Applies content update broadcasts to the anniversary list without blocking the main thread.
 */
public class ContentActionReceiver extends BroadcastReceiver {

    public final AnniversaryFragment fragment;

    public ContentActionReceiver(AnniversaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final int action = intent.getIntExtra("extra_content_action", -1);
        // Receives the position of the updated item from the task.
        final int[] result = new int[1];

        // The list search and the adapter update both run on the main thread.
        Completable.fromAction(new ContentUpdateTask(this, action, intent, result))

                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AnniversaryItemChangeObserver(this, action, result));

    }
}
