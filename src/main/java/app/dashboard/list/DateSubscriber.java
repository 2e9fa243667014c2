/*
 * Receives the formatted date label for an anniversary row and shows it, upper-cased, in the
 * holder's tvDate. FeedAdapter subscribes it so that delivery happens on the main thread, and
 * errors are handed to Utilities.Log.
 */
package app.dashboard.list;

import android.text.TextUtils;
import android.view.View;

import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DateSubscriber implements Observer<String> {
    private final FeedAdapter feedAdapter;
    private final FeedAdapter.AnniversaryViewHolder holder;

    public DateSubscriber(FeedAdapter feedAdapter, FeedAdapter.AnniversaryViewHolder holder) {
        this.feedAdapter = feedAdapter;
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String date) {
        // An empty or null label changes nothing, so tvDate keeps whatever visibility and text it
        // already had.
        if (!TextUtils.isEmpty(date)) {
            holder.tvDate.setVisibility(View.VISIBLE);
            holder.tvDate.setText(date.toUpperCase());
        }
    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }

    @Override
    public void onComplete() {

    }
}
