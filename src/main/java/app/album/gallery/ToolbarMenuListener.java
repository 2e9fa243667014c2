/*
 * Acts on a toolbar menu item once ClickThrottle calls onAllowed. The item's id picks the
 * presenter action: done completes, delete deletes, and crop either trims a video or, for other
 * media, starts cropping. An id matching none of the three does nothing.
 */
package app.album.gallery;

import android.view.MenuItem;

import app.resources2.ViewIds;
import app.ui.ClickThrottle;
import app.utils.DensityUtils;

public class ToolbarMenuListener implements ClickThrottle.Callback {
    public final MenuItem menuItem;
    public final CaptionView captionView;

    public ToolbarMenuListener(CaptionView captionView, MenuItem menuItem) {
        this.captionView = captionView;
        this.menuItem = menuItem;
    }

    @Override public void onAllowed() {
        // The id is read at call time from the MenuItem given to the constructor, so each listener
        // serves exactly one menu item.
        final int itemId = menuItem.getItemId();
        if (itemId == ViewIds.album_menu_done) {
            captionView.getPresenter().complete();
        } else if (itemId == ViewIds.album_menu_delete) {
            captionView.getPresenter().delete();
        } else if (itemId == ViewIds.album_menu_crop) {
            // Crop on a video (type 2) starts video cropping. Otherwise the keyboard is hidden
            // first. Inside this branch itemId is the crop id, so the nested checks end in
            // startCrop.
            if (CaptionView.getMediaType(captionView) == 2) {
                captionView.getPresenter().trimVideo();
            } else {
                // The keyboard is hidden only on the non-video crop path, before startCrop runs;
                // the video trim path leaves it as it is.
                DensityUtils.hideKeyboard(CaptionView.getHostActivity(captionView));
                if (itemId == ViewIds.album_menu_done) {
                    captionView.getPresenter().complete();
                } else if (itemId == ViewIds.album_menu_delete) {
                    captionView.getPresenter().delete();
                } else if (itemId == ViewIds.album_menu_crop) {
                    if (CaptionView.getMediaType(captionView) == 2) {
                        captionView.getPresenter().trimVideo();
                    } else {
                        captionView.getPresenter().startCrop();
                    }
                }
            }
        }
    }
}
