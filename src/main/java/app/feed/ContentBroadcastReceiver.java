package app.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Applies a content status or comment-count change from a broadcast to the home feed.
 */
public class ContentBroadcastReceiver extends BroadcastReceiver {

    public final HomeFragment homeFragment;

    public ContentBroadcastReceiver(final HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A one-element array lets the action hand the found position to the observer.
        final int[] position = new int[1];
        // A missing extra reads as -1 in each of these three values.
        final int contentStatus = intent.getIntExtra("extra_content_action", -1);
        final int contentId = intent.getIntExtra("extra_content_id", -1);
        final int contentCommentCount = intent.getIntExtra("extra_content_comment_count", -1);
        // The lookup and the UI update both run on the main thread.
        io.reactivex.Completable.fromAction(new FeedItemUpdateAction(this, contentStatus, intent, position, contentId, contentCommentCount)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FeedUpdateObserver(this, contentStatus, position));
    }
}
