package app.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Comments of the shown post changed on another screen: the post is loaded again so its comment
 * count and first comments are current.
 */
public class CommentsUpdateReceiver extends BroadcastReceiver {
    public final SocialFeedDetailsFragment fragment;

    public CommentsUpdateReceiver(SocialFeedDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            fragment.loadFeed();
        } catch (Exception e) {
            fragment.Log(e);
        }
    }
}
