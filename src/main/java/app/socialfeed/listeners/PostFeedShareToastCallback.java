/*
 * Media picker callback for the post screen. Picked items replace the activity's album file list
 * and are shown as attached media. A picker error shows a short unable-to-share toast.
 */
package app.socialfeed.listeners;

import android.widget.Toast;

import app.resources2.StringResources;
import app.mediapicker.MediaPickerLauncher;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

import java.util.ArrayList;

public class PostFeedShareToastCallback implements MediaPickerLauncher.PickerCallback {
    public final PostFeedActivityNew owner;

    public PostFeedShareToastCallback(PostFeedActivityNew owner) {
        this.owner = owner;
    }

    @Override
    public void onPicked(MediaPickerLauncher.MediaType type, ArrayList content) {
        try {
            // Clearing first makes each pick replace the previous one; the media type is not used.
            PostFeedActivityNew.getAlbumFiles(owner).clear();
            PostFeedActivityNew.getAlbumFiles(owner).addAll(content);
            PostFeedActivityNew.callSetMediaFromAlbum(owner, PostFeedActivityNew.getAlbumFiles(owner));
        } catch (Exception e) {
            PostFeedActivityNew.logUrlError(owner, e);
        }
    }

    @Override
    public void onError(String errorMsg) {
        // No catch here, so an exception from the resource lookup leaves onError.
        Toast.makeText(owner, owner.getResources().getString(StringResources.unable_to_share), Toast.LENGTH_SHORT).show();
    }
}
