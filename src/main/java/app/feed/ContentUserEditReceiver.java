package app.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The user's profile was edited: the feed is loaded again so names and pictures are current.
 */
public class ContentUserEditReceiver extends BroadcastReceiver {
    public final HomeFragment fragment;

    public ContentUserEditReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.onRefresh();
    }
}
