/*
 * Receives content-action broadcasts for the list screen. It runs ContentUpdateAction and then
 * ContentUpdateObserver on the main thread. The positions array is the state the two share: the
 * action writes the matched index into it, and the observer reads it once the Completable
 * completes.
 */
package app.content.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ContentListActionReceiver extends BroadcastReceiver {

    /**
     * Public so the action and observer can reach the list fragment through this receiver.
     */
    public final ContentListFragment fragment;

    public ContentListActionReceiver(ContentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing action gives -1, which matches no branch, so nothing changes.
        final int action = intent.getIntExtra("extra_content_action", -1);
        intent.getIntExtra("extra_content_id", -1);
        intent.getIntExtra("extra_content_comment_count", -1);
        // A one-element array lets the action pass the matched index to the observer.
        final int[] positions = new int[1];

        // Update the list, then refresh the adapter, both on the main thread
        io.reactivex.Completable.fromAction(new ContentUpdateAction(this, action, intent, positions))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ContentUpdateObserver(this, action, positions));
    }
}
