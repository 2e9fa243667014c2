/*
 * LiveData observer that turns each posted Throwable into a short toast, using the view's activity
 * context. The toast joins the first two messages that AppUtils derives from the throwable's
 * cause.
 */
package app.feed.presenter;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.helpers.AppUtils;

import com.cybenex.util.Utilities;

public class ErrorToastObserver implements Observer<Throwable> {
    public final FeedItemPresenter presenter;

    public ErrorToastObserver(FeedItemPresenter feedItemPresenter) {
        this.presenter = feedItemPresenter;
    }

    @Override
    public void onChanged(Throwable throwable) {
        // Any failure here is logged instead of propagating out of onChanged: a null throwable, a
        // missing view or a message array that is too short.
        try {
            String[] errorMessages = AppUtils.getErrorMessages(FeedItemPresenter.getView(presenter).getActivityContext(), throwable.getCause());
            // Index 1 is read, so getErrorMessages must return at least two entries.
            Toast.makeText(FeedItemPresenter.getView(presenter).getActivityContext(), errorMessages[0] + "\n" + errorMessages[1], Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
