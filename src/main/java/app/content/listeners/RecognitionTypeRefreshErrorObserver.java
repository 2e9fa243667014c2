/*
 * On a refresh error, stops the refresh spinner and clears the activity's loading flag before
 * showing the error. This way the screen has already left its loading state when the error
 * appears.
 */
package app.content.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.content.activities.RecognitionTypeActivity;

public class RecognitionTypeRefreshErrorObserver implements Observer<Throwable> {

    private final RecognitionTypeActivity activity;

    public RecognitionTypeRefreshErrorObserver(RecognitionTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable throwable) {

        RecognitionTypeActivity.getRefreshLayout(activity).setRefreshing(false);
        RecognitionTypeActivity.setLoading(activity, false);
        activity.showError(throwable);

    }
}
