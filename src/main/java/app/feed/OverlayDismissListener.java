/*
 * Called when an overlay opened from the notifications tab is dismissed. It invalidates the host
 * activity's options menu.
 */
package app.feed;

import app.overlay.OverlayHelper;

/**
 * The notifications tip was closed; the options menu is drawn again so its items come back.
 */
public class OverlayDismissListener implements OverlayHelper.DismissCallback {
    public final NotificationsFragment fragment;

    public OverlayDismissListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // A detached fragment has no activity, so nothing is drawn again.
        if (fragment.getActivity() != null) {
            fragment.getActivity().invalidateOptionsMenu();
        }
    }
}
