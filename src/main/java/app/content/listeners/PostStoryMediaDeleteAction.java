/*
 * Records the id of every uploaded media item as deleted on the story activity, one call per item
 * in list order. An empty list records nothing.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostStory;
import com.cybenex.content.new_models.UploadedMedia;

import io.reactivex.functions.Action;

import java.util.List;

public class PostStoryMediaDeleteAction implements Action {
    public final HEPostStory activity;
    public final List uploadedMedia;

    public PostStoryMediaDeleteAction(HEPostStory activity, List uploadedMedia) {
        this.activity = activity;
        this.uploadedMedia = uploadedMedia;
    }

    @Override
    public void run() throws Exception {
        for (UploadedMedia media : (List<UploadedMedia>) uploadedMedia) {
            HEPostStory.addDeletedMediaId(activity, media.getId());
        }
    }
}
