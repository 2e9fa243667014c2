/*
 * Registers the id of each uploaded media item with the recognition screen, in list order, as an
 * RxJava Action run after an upload batch.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostRecognition;
import com.cybenex.content.new_models.UploadedMedia;

import io.reactivex.functions.Action;

import java.util.List;

public class RecognitionMediaIdCollector implements Action {

    public final HEPostRecognition recognitionActivity;
    public final List<UploadedMedia> uploadedMediaList;

    public RecognitionMediaIdCollector(HEPostRecognition recognitionActivity, List<UploadedMedia> uploadedMediaList) {
        this.recognitionActivity = recognitionActivity;
        this.uploadedMediaList = uploadedMediaList;
    }

    @Override
    public void run() throws Exception {
        // An empty list adds nothing, and any duplicate ids in the list are passed on as they are.
        for (UploadedMedia uploadedMedia : uploadedMediaList) {
            HEPostRecognition.addMediaId(recognitionActivity, uploadedMedia.getId());
        }
    }
}
