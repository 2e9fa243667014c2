/*
 * On overlay dismissal, clears the shared OverlayHelper.overlayShowing flag before telling the
 * home fragment the overlay closed.
 */
package app.feed;

import app.overlay.OverlayHelper;

public class PopupDismissListener implements OverlayHelper.DismissCallback {
    public final HomeFragment homeFragment;

    public PopupDismissListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onDismiss() {
        OverlayHelper.overlayShowing = false;
        HomeFragment.onOverlayDismissed(homeFragment);
    }
}
