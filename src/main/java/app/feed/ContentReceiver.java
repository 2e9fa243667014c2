/*
 * Broadcast receiver for a content list fragment: it reads the action code from the intent, runs
 * ContentUpdateAction to change the list and then ContentActionObserver to redraw it.
 */
package app.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Content broadcasts are applied, then the list is redrawn, both on the main thread.
 */
public class ContentReceiver extends BroadcastReceiver {
    public final RecognitionFragment fragment;

    public ContentReceiver(RecognitionFragment recognitionFragment) {
        this.fragment = recognitionFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without the extra the code is -1, and both ContentUpdateAction and ContentActionObserver
        // then do nothing.
        int action = intent.getIntExtra("extra_content_action", -1);
        intent.getIntExtra("extra_content_id", -1);
        intent.getIntExtra("extra_content_comment_count", -1);
        // ContentUpdateAction writes the matched index here for action 9; the observer is not
        // given this array.
        int[] resultIndex = new int[1];
        Completable.fromAction(new ContentUpdateAction(this, action, intent, resultIndex)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ContentActionObserver(this, action));
    }
}
