/*
 * Turns content-action broadcasts into a Completable. ContentDetailUpdateAction applies the change
 * to the fragment's current content, and ActionCompleteObserver then reacts with the same action
 * code. Both helpers reach the fragment through this receiver's public field.
 */
package app.content.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Receives content-action broadcasts and applies them to the detail fragment.
 */
public class ContentDetailActionReceiver extends BroadcastReceiver {

    /**
     * Read by ContentDetailUpdateAction as receiver.fragment, and by nothing else in this class.
     */
    public final ContentDetailFragment fragment;

    public ContentDetailActionReceiver(ContentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Defaults to -1 when the extra is absent, which matches no handled action.
        int action = intent.getIntExtra("extra_content_action", -1);
        // Model update and the observer's UI refresh both run on the main thread.
        Completable.fromAction(new ContentDetailUpdateAction(this, action, intent))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionCompleteObserver(this, action));
    }
}
