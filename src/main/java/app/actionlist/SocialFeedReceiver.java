package app.actionlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * {@code SocialFeedReceiver} receives all broadcasts related to social feed actions
 * and applies the same update to the list hosted by the {@code ActionListFragment}.
 */
public class SocialFeedReceiver extends BroadcastReceiver {

    public final ActionListFragment fragment;

    public SocialFeedReceiver(ActionListFragment fragmentView) {
        fragment = fragmentView;
    }


    @Override
    public void onReceive(Context context, Intent returnServerPayLoad) {
        // Missing action or id default to -1, which matches none of the handled codes.
        int action = returnServerPayLoad.getIntExtra("extra_social_feed_action", -1);
        int contentId = returnServerPayLoad.getIntExtra("extra_social_feed_id", -1);
        // A one-element array shares the found position between the task and the observer, both
        // on the main thread; -1 means not found.
        int[] contentPosition = new int[]{-1};

        Completable
                .fromAction(new ItemLookupTask(this, action, returnServerPayLoad, contentId, contentPosition))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ItemUpdateObserver(this, action, contentPosition));
    }
}
