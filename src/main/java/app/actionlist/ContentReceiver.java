package app.actionlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * {@code ContentReceiver} receives all broadcasts related to content actions
 * and applies the same update to the list hosted by the {@code ActionListFragment}.
 */
public class ContentReceiver extends BroadcastReceiver {

    public final ActionListFragment fragment;

    public ContentReceiver(ActionListFragment fragmentView) {
        fragment = fragmentView;
    }

    @Override
    public void onReceive(Context context, Intent contentpayload) {
        // Shared with the observer to carry the found index; 0 is also the not-found value.
        int[] updatepos = new int[]{0};

        int actiontype = contentpayload.getIntExtra("extra_content_action", -1);
        int calldetail = contentpayload.getIntExtra("extra_content_id", -1);
        // A missing comment count becomes -1 and is passed on to the task.
        int commentCount = contentpayload.getIntExtra("extra_content_comment_count", -1);

        // The update and the row refresh both run on the main thread.
        Completable
                .fromAction(new ContentUpdateTask(this, actiontype, contentpayload,
                        updatepos, calldetail, commentCount))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContentUpdateObserver(this, actiontype, updatepos));
    }
}
