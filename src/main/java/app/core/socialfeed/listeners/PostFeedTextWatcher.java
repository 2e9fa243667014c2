/*
 * Each text change schedules two delayed tasks that carry the changed text. A
 * PostFeedTextTimerTask runs on a new Timer after 300 ms, and a PostFeedTextRunnable runs on a
 * Handler after 1000 ms. The before and after callbacks do nothing.
 */
package app.core.socialfeed.listeners;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

import java.util.Timer;

public class PostFeedTextWatcher implements TextWatcher {

    public final PostFeedActivityNew activity;

    public PostFeedTextWatcher(PostFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // A new non-daemon Timer, with its own background thread, is created for every change.
        Timer timer = new Timer(false);
        timer.schedule(new PostFeedTextTimerTask(this, charSequence), 300);
        // The no-argument Handler binds to the calling thread's Looper, so the runnable runs on
        // the thread that delivers text changes.
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new PostFeedTextRunnable(this, charSequence), 1000);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
