package app.chat.callbacks;

import com.cybenex.chat.activities.CreateGroupActivity;
import com.cybenex.content.new_models.UploadedMedia;

import io.reactivex.functions.Action;

import java.util.List;

/**
 * Adds each uploaded image URL to the activity, in list order.
 */
public class GroupMediaUploadAction implements Action {

    public final CreateGroupActivity activity;
    public final List<UploadedMedia> mediaList;

    public GroupMediaUploadAction(final CreateGroupActivity activity, final List<UploadedMedia> mediaList) {
        this.activity = activity;
        this.mediaList = mediaList;
    }

    @Override
    public void run() throws Exception {
        // An empty list adds nothing; a null list throws.
        for (final UploadedMedia uploadedMedia : mediaList) {
            CreateGroupActivity.setImageUrl(activity, uploadedMedia.getImageUrl());
        }
    }
}
