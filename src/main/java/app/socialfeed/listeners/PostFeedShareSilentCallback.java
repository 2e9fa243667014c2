/*
 * Media picker callback that replaces the album file list with the picked items and hands it to
 * the activity to show; picker errors are ignored without any message.
 */
package app.socialfeed.listeners;

import app.mediapicker.MediaPickerLauncher;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

import java.util.ArrayList;

public class PostFeedShareSilentCallback implements MediaPickerLauncher.PickerCallback {
    public final PostFeedActivityNew owner;

    public PostFeedShareSilentCallback(PostFeedActivityNew owner) {
        this.owner = owner;
    }

    @Override
    public void onPicked(MediaPickerLauncher.MediaType type, ArrayList content) {
        try {
            // Clearing first means each pick replaces the earlier selection; any exception while
            // copying or showing is logged through the activity's dialog error logger.
            PostFeedActivityNew.getAlbumFiles(owner).clear();
            PostFeedActivityNew.getAlbumFiles(owner).addAll(content);
            PostFeedActivityNew.callSetMediaFromAlbum(owner, PostFeedActivityNew.getAlbumFiles(owner));
        } catch (Exception e) {
            PostFeedActivityNew.logDialogError(owner, e);
        }
    }

    @Override
    public void onError(String errorMsg) {
    }
}
