/*
 * Withdraws the id of each media item in the list from the recognition screen, and runs as an
 * RxJava Action.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostRecognition;
import com.cybenex.content.new_models.UploadedMedia;

import io.reactivex.functions.Action;

import java.util.List;

public class RecognitionMediaRemover implements Action {

    public final HEPostRecognition recognitionActivity;
    public final List<UploadedMedia> uploadedMediaList;

    public RecognitionMediaRemover(HEPostRecognition recognitionActivity, List<UploadedMedia> uploadedMediaList) {
        this.recognitionActivity = recognitionActivity;
        this.uploadedMediaList = uploadedMediaList;
    }

    @Override
    public void run() throws Exception {
        // Ids are removed one at a time in list order, and an empty list leaves the screen's media
        // ids unchanged.
        for (UploadedMedia uploadedMedia : uploadedMediaList) {
            HEPostRecognition.removeMediaId(recognitionActivity, uploadedMedia.getId());
        }
    }
}
