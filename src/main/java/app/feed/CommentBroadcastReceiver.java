package app.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CommentBroadcastReceiver extends BroadcastReceiver {

    public final SocialFeedFragment socialFeedFragment;

    public CommentBroadcastReceiver(SocialFeedFragment fragment) {
        this.socialFeedFragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int commentContentId = intent.getIntExtra("extra_content_id", -1);
        int commentCount = intent.getIntExtra("extra_comment_count", 0);
        // A one-element array lets the loader pass the found index to the main-thread
        // observer.
        final int[] foundIndex = new int[]{-1};

        // Matching and the redraw both run on the main thread; the receiver returns before either
        // starts.
        Completable.fromAction(new CommentLoader(this, intent, commentCount, commentContentId, foundIndex)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommentCountObserver(this, commentContentId, foundIndex));
    }
}
