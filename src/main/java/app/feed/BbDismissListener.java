/*
 * Receives the dismissal of an overlay on the notifications screen and takes no further action on
 * it.
 */
package app.feed;

import app.overlay.OverlayHelper;

public class BbDismissListener implements OverlayHelper.DismissCallback {

    public final NotificationsFragment fragment;

    public BbDismissListener(NotificationsFragment NotificationsFragment) {
        this.fragment = NotificationsFragment;
    }

    @Override
    public void onDismiss() {

    }
}
