/*
 * Turns a finished batch of document uploads into attachment requests on the recognition screen,
 * and runs as an RxJava Action once the uploads complete. Each document file is paired with the
 * uploaded media at the same index, so both lists must be in the same order.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostRecognition;
import com.cybenex.content.new_models.Request.AttachmentRequest;
import com.cybenex.content.new_models.UploadedMedia;

import io.reactivex.functions.Action;

import java.util.List;

public class RecognitionAttachmentBuilder implements Action {

    public final HEPostRecognition recognitionActivity;
    public final List<UploadedMedia> uploadedMediaList;

    public RecognitionAttachmentBuilder(HEPostRecognition recognitionActivity, List<UploadedMedia> uploadedMediaList) {
        this.recognitionActivity = recognitionActivity;
        this.uploadedMediaList = uploadedMediaList;
    }

    @Override
    public void run() throws Exception {

        // one attachment request per document, then fill in the uploaded ids
        if (HEPostRecognition.getDocFiles(recognitionActivity).size() == uploadedMediaList.size()) {
            for (int i = 0; i < HEPostRecognition.getDocFiles(recognitionActivity).size(); i++) {
                AttachmentRequest attachmentRequest = new AttachmentRequest();
                attachmentRequest.setLabel(HEPostRecognition.getDocFiles(recognitionActivity).get(i).getLabel());
                HEPostRecognition.getAttachmentRequests(recognitionActivity).add(attachmentRequest);
            }
            // Ids are matched by position: uploaded media 0 goes to request 0, and media 1 goes to
            // request 1.
            for (int i = 0; i < uploadedMediaList.size(); i++) {
                HEPostRecognition.getAttachmentRequests(recognitionActivity).get(i).setAttachmentId(uploadedMediaList.get(i).getId());
            }
        }
    }
}
