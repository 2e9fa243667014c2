/*
 * When run, shows the stored message as a short toast on the held activity. Any exception raised
 * while building or showing the toast is logged through logFetchError.
 */
package app.core.socialfeed.listeners;

import android.widget.Toast;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

public class ToastRunnable implements Runnable {
    public final PostFeedActivityNew activity;
    public final String message;

    public ToastRunnable(PostFeedActivityNew activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            PostFeedActivityNew.logFetchError(activity, e);
        }
    }

}
