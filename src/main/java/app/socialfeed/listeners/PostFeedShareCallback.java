/*
 * Receives media picker results for the post screen. Picked items replace the activity's album
 * file list, which then goes back to the activity to show as attached media. A picker error shows
 * a short unable-to-share toast.
 */
package app.socialfeed.listeners;

import android.content.res.Resources;
import android.widget.Toast;

import app.resources2.StringResources;
import app.mediapicker.MediaPickerLauncher;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

import java.util.ArrayList;

public class PostFeedShareCallback implements MediaPickerLauncher.PickerCallback {
    public final PostFeedActivityNew owner;

    public PostFeedShareCallback(PostFeedActivityNew owner) {
        this.owner = owner;
    }

    @Override
    public void onPicked(MediaPickerLauncher.MediaType type, ArrayList content) {
        try {
            // Clearing before addAll makes each pick replace the earlier selection rather than add
            // to it; the media type argument is not used.
            PostFeedActivityNew.getAlbumFiles(owner).clear();
            PostFeedActivityNew.getAlbumFiles(owner).addAll(content);
            PostFeedActivityNew.callSetMediaFromAlbum(owner, PostFeedActivityNew.getAlbumFiles(owner));
        } catch (Exception e) {
            PostFeedActivityNew.logResultError(owner, e);
        }
    }

    @Override
    public void onError(String errorMsg) {
        try {
            // Only a missing string resource is caught and logged here; any other exception leaves
            // onError.
            Toast.makeText(owner, owner.getResources().getString(StringResources.unable_to_share), Toast.LENGTH_SHORT).show();
        } catch (Resources.NotFoundException e) {
            PostFeedActivityNew.logShareError(owner, e);
        }
    }
}
