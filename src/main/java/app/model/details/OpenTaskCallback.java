/*
 * Throttled body of a DeferredUrlClick that opens a user profile from the span's position and
 * text.
 */
package app.model.details;

import app.helpers.AppUtils;
import app.ui.ClickThrottle;

public class OpenTaskCallback implements ClickThrottle.Callback {

    public final DeferredUrlClick deferredUrlClick;

    public OpenTaskCallback(DeferredUrlClick deferredUrlClick) {
        this.deferredUrlClick = deferredUrlClick;
    }

    @Override
    public void onAllowed() {
        // The action is skipped when the span has no activity or when that activity is already
        // finishing.
        if (deferredUrlClick.activity != null && !deferredUrlClick.activity.isFinishing())
            AppUtils.openUserProfile(deferredUrlClick.activity, deferredUrlClick.position, deferredUrlClick.text, true);
    }
}
