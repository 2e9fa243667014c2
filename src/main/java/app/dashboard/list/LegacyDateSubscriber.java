/*
 * Receives the formatted date label for a birthday row and shows it, upper-cased, in the holder's
 * tvDate; errors are handed to Utilities.Log.
 */
package app.dashboard.list;

import android.text.TextUtils;
import android.view.View;

import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LegacyDateSubscriber implements Observer<String> {
    private final BirthdayAdapter birthdayAdapter;
    private final BirthdayAdapter.BirthdayHolder holder;

    public LegacyDateSubscriber(BirthdayAdapter birthdayAdapter, BirthdayAdapter.BirthdayHolder holder) {
        this.birthdayAdapter = birthdayAdapter;
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String date) {
        // An empty or null label changes nothing, leaving tvDate's visibility and text as they
        // were.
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
