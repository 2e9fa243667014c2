package app.chat.callbacks;

import app.resources2.StringResources;

import app.helpers.AppUtils;

import com.cybenex.chat.activities.InternalShareActivity;

/**
 * Shows the chat permission alert on every emission. The Boolean value itself is never read, so
 * false still raises the alert.
 */
public class PermissionErrorObserver implements androidx.lifecycle.Observer<Boolean> {

    public final InternalShareActivity activity;

    public PermissionErrorObserver(final InternalShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final Boolean s) {
        try {
            AppUtils.showSingleAlert(activity, activity.getResources().getString(StringResources.error),
                activity.getResources().getString(StringResources.error_chat_permission));
        } catch (final Exception e) {
            // Failures while building or showing the alert are only logged, so the observer never
            // throws back to its source.
            InternalShareActivity.logPermissionError(activity, e);
        }
    }
}
