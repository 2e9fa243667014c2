/*
 * Handles a video picked for a recognition post. The first file's path and file become the
 * activity's video, a content video upload type is set, and the path goes to the video uploader as
 * a one-item list. A null or empty pick does nothing, exceptions go to the video pick error
 * handler, and picker errors are ignored.
 */
package app.content.listeners;

import app.resources2.StringResources;
import app.mediapicker.MediaPickerLauncher;
import app.model3.UploadType;

import com.cybenex.content.activities.HEPostRecognition;
import com.cybenex.content.new_models.UploadMediaType;
import com.cybenex.hemediapicker.album.AlbumFile;

import java.util.ArrayList;

public class RecognitionVideoPickCallback implements MediaPickerLauncher.PickerCallback {
    public final HEPostRecognition recognition;

    public RecognitionVideoPickCallback(HEPostRecognition recognition) {
        this.recognition = recognition;
    }

    @Override
    public void onPicked(MediaPickerLauncher.MediaType type, ArrayList mAlbumFiles) {
        new ArrayList<>();
        if (mAlbumFiles != null && mAlbumFiles.size() > 0) {
            try {
                HEPostRecognition.setVideoPath(recognition, ((AlbumFile) mAlbumFiles.get(0)).getPath());
                HEPostRecognition.setVideoFile(recognition,(AlbumFile) mAlbumFiles.get(0));
                HEPostRecognition.setVideoUploadType(recognition,new UploadMediaType(UploadType.CONTENT, UploadType.VIDEO, recognition.getString(StringResources.video_title)));
                ArrayList<String> videos = new ArrayList<>();

                videos.add(HEPostRecognition.getVideoPath(recognition));

                // Each pick hands the uploader a new list holding only the latest path.
                HEPostRecognition.getVideoUploader(recognition).setValues(videos);
            } catch (Exception ex) {
                HEPostRecognition.handleVideoPickError(recognition,ex);
            }
        }
    }

    @Override
    public void onError(String message) {}
}
