/*
 * Rewrites the recognition post's HTML body so that each local image path points at its uploaded
 * URL, pairing paths and uploaded media by index; it runs as an RxJava Action after the uploads
 * finish.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostRecognition;
import com.cybenex.content.new_models.UploadedMedia;

import io.reactivex.functions.Action;

import java.util.List;

public class RecognitionImageUrlReplacer implements Action {

    public final HEPostRecognition recognitionActivity;
    public final List<UploadedMedia> uploadedMediaList;
    public RecognitionImageUrlReplacer(HEPostRecognition recognitionActivity, List<UploadedMedia> uploadedMediaList) {
        this.recognitionActivity = recognitionActivity;
        this.uploadedMediaList = uploadedMediaList;
    }
    @Override
    public void run() throws Exception {
        // replace each local image path in the body with its uploaded URL
        if (uploadedMediaList.size() == HEPostRecognition.getLocalImagePaths(recognitionActivity).size()) {
            for (int j = 0; j < HEPostRecognition.getLocalImagePaths(recognitionActivity).size(); j++) {
                // Each pass trims the body and replaces every occurrence of path j, so an image
                // used twice gets its URL in both places.
                HEPostRecognition.setBodyHtml(recognitionActivity, HEPostRecognition.getBodyHtml(recognitionActivity).trim().replace(HEPostRecognition.getLocalImagePaths(recognitionActivity).get(j), uploadedMediaList.get(j).getImageUrl()));
            }
        }
    }
}
