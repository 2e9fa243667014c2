/*
 * Receives the media picker's result and replaces the activity's album file list with a copy of
 * the picked files. It then hands that list to callSetMediaFromAlbum. Picker errors are ignored.
 */
package app.core.socialfeed.listeners;

import app.mediapicker.MediaPickerLauncher;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

import java.util.ArrayList;

public class MediaPickCallback implements MediaPickerLauncher.PickerCallback {

    public final PostFeedActivityNew activity;

    public MediaPickCallback(PostFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onPicked(MediaPickerLauncher.MediaType mediaType, ArrayList files) {
        try {

            // The old list is emptied before a new ArrayList copy of the picked files is stored,
            // so later changes to the picker's list do not reach the activity.
            PostFeedActivityNew.getAlbumFiles(activity).clear();
            PostFeedActivityNew.setAlbumFiles(activity, new ArrayList<>(files));
            PostFeedActivityNew.callSetMediaFromAlbum(activity, PostFeedActivityNew.getAlbumFiles(activity));
        } catch (Exception e) {
            // Any failure while storing or applying the files is logged through logStateError.
            PostFeedActivityNew.logStateError(activity, e);
        }
    }

    @Override
    public void onError(String message) {

    }

}
