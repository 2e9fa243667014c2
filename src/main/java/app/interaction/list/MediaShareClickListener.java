/*
 * Click handler that opens the interaction's image in a drag-to-dismiss media viewer, built from
 * the welcome screen's presenter data.
 */
package app.interaction.list;

import android.text.TextUtils;
import android.view.View;

import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.MediaData;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;

import java.util.ArrayList;

public class MediaShareClickListener implements View.OnClickListener {
    private final ActivityInteractionWelcome activity;

    public MediaShareClickListener(ActivityInteractionWelcome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Returns without doing anything when there is no interaction, no image, or an image URL
        // that is null or zero-length, since TextUtils.isEmpty covers both of those URL cases.
        if (ActivityInteractionWelcome.getPresenterForInteractionCheck(activity).getInteraction() == null || ActivityInteractionWelcome.getPresenterForImageCheck(activity).getInteraction().getImage() == null || TextUtils.isEmpty(ActivityInteractionWelcome.getPresenterForImageUrlCheck(activity).getInteraction().getImage().getImageUrl())) {
            return;
        }
        // The viewer receives a one-item list holding the interaction's id and image URL. The id
        // is passed to DragToDismissActivity.start again, together with 0 and the image view.
        final ArrayList<MediaData> dragMediaList = new ArrayList<>();
        MediaData mediaData = new MediaData();
        mediaData.setId(ActivityInteractionWelcome.getPresenterForMediaId(activity).getInteraction().getId());
        mediaData.setUrl(ActivityInteractionWelcome.getPresenterForMediaUrl(activity).getInteraction().getImage().getImageUrl());
        dragMediaList.add(mediaData);
        DragToDismissActivity.start(activity, dragMediaList, ActivityInteractionWelcome.getPresenterForPreview(activity).getInteraction().getId(), 0, ActivityInteractionWelcome.getImageView(activity));
    }
}
