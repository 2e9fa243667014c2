/*
 * Rewrites the story content so each local image path becomes the URL of the uploaded media at the
 * same index. It runs only when the upload count equals the local path count.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostStory;
import com.cybenex.content.new_models.UploadedMedia;

import io.reactivex.functions.Action;

import java.util.List;

public class PostStoryImageReplaceAction implements Action {
    public final HEPostStory activity;
    public final List uploadedMedia;

    public PostStoryImageReplaceAction(HEPostStory activity, List uploadedMedia) {
        this.activity = activity;
        this.uploadedMedia = uploadedMedia;
    }

    @Override
    public void run() throws Exception {
        if (uploadedMedia.size() == HEPostStory.getLocalImagePaths(activity).size()) {

            for (int i = 0; i < HEPostStory.getLocalImagePaths(activity).size(); i++) {
                // Content is trimmed on every pass, and all occurrences of path i are replaced.
                // Example: every occurrence of the first path takes the first upload's URL.
                HEPostStory.setContent(activity, HEPostStory.getContent(activity).trim().replace((CharSequence) HEPostStory.getLocalImagePaths(activity).get(i), ((UploadedMedia) uploadedMedia.get(i)).getImageUrl()));
            }
        }
    }
}
