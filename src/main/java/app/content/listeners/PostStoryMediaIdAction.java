/*
 * Adds the id of every uploaded media item to the story activity's media ids, one call per item in
 * list order. An empty list adds nothing.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostStory;
import com.cybenex.content.new_models.UploadedMedia;

import io.reactivex.functions.Action;

import java.util.List;

public class PostStoryMediaIdAction implements Action {
    public final HEPostStory activity;
    public final List uploadedMedia;

    public PostStoryMediaIdAction(HEPostStory activity, List uploadedMedia) {
        this.activity = activity;
        this.uploadedMedia = uploadedMedia;
    }

    @Override
    public void run() throws Exception {
        for (UploadedMedia media : (List<UploadedMedia>) uploadedMedia) {
            HEPostStory.addMediaId(activity, media.getId());
        }
    }
}
