/*
 * Forwards every Throwable emitted in the change-password flow, null included, straight to the
 * activity's handleError without filtering.
 */
package app.activities.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.app.activities.ChangePasswordActivity;

public class ChangePasswordErrorObserver implements Observer<Throwable> {

    private final ChangePasswordActivity activity;

    public ChangePasswordErrorObserver(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable e) {
        activity.handleError(e);
    }
}
