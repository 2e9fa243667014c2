/*
 * Builds one attachment request per picked document, labelled from that document, appends them to
 * the story activity's request list, then sets on each request the id of the uploaded media at the
 * same index. Index i pairs a document with its upload.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostStory;
import com.cybenex.content.new_models.Request.AttachmentRequest;
import com.cybenex.content.new_models.UploadedMedia;
import com.cybenex.hemediapicker.album.DocFile;

import io.reactivex.functions.Action;

import java.util.List;

public class AttachmentRequestBuilderAction implements Action{
    public final HEPostStory activity;
    public final List uploadedMedia;

    public AttachmentRequestBuilderAction(HEPostStory activity, List uploadedMedia) {
        this.activity = activity;
        this.uploadedMedia = uploadedMedia;
    }

    @Override
    public void run() throws Exception {
        // When the document count differs from the upload count, nothing is built and no request
        // is added.
        if (HEPostStory.getDocFiles(activity).size() == uploadedMedia.size()) {

            for (int i = 0; i < HEPostStory.getDocFiles(activity).size(); i++) {
                AttachmentRequest request = new AttachmentRequest();
                request.setLabel(((DocFile) HEPostStory.getDocFiles(activity).get(i)).getLabel());
                HEPostStory.getAttachmentRequests(activity).add(request);
            }

            // Indexing starts at 0 in the activity's shared request list, so ids land on the new
            // requests only if that list was empty before this run.
            for (int i = 0; i < uploadedMedia.size(); i++) {
                ((AttachmentRequest) HEPostStory.getAttachmentRequests(activity).get(i)).setAttachmentId(((UploadedMedia) uploadedMedia.get(i)).getId());
            }
        }
    }
}
