/*
 * Click handler for the upload preview. When the view holds a first media file, it either plays
 * that file in the video player or opens it in the full-screen image viewer with a shared-element
 * transition from the preview image. Nothing happens when the media list is null or empty, when
 * its first entry is null, or when a non-video item has an empty path.
 */
package app.ui.upload;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.resources.StringRes;
import survey.ui.SurveyConstants;

import com.cybenex.common.activities.VideoPlayerActivity;
import com.cybenex.interactions.NewInteraction.customview.InteractionUploadMediaView;
import com.cybenex.users.activities.UserProfileImageViewActivity;

public class UploadMediaClickListener implements View.OnClickListener {

    public final InteractionUploadMediaView mediaView;

    public UploadMediaClickListener(InteractionUploadMediaView interactionUploadMediaView) {
        mediaView = interactionUploadMediaView;
    }

    @Override
    public void onClick(View view) {
        if (InteractionUploadMediaView.mediaFilesOf(mediaView) != null && InteractionUploadMediaView.mediaFilesOf(mediaView).size() > 0
                && InteractionUploadMediaView.mediaFilesOf(mediaView).get(0) != null) {
            // Subtype equal to SurveyConstants.optionLetterC is handled as video and opens the
            // app's video player.
            if (InteractionUploadMediaView.subTypeOf(mediaView) == SurveyConstants.optionLetterC) {
                try {
                    // A launch failure is printed and swallowed; the image viewer is not tried
                    // instead.
                    VideoPlayerActivity.launch(InteractionUploadMediaView.mediaContextOf(mediaView),
                            InteractionUploadMediaView.mediaFilesOf(mediaView).get(0).getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (InteractionUploadMediaView.mediaFilesOf(mediaView) != null && InteractionUploadMediaView.mediaFilesOf(mediaView).size() > 0
                    && !TextUtils.isEmpty(InteractionUploadMediaView.mediaFilesOf(mediaView).get(0).getPath())) {

                Intent intent = new Intent(mediaView.getContext(), UserProfileImageViewActivity.class);
                intent.putExtra("extra_image_url", InteractionUploadMediaView.mediaFilesOf(mediaView).get(0).getPath());
                String transitionName = mediaView.getContext().getString(StringRes.transition);

                // Pairs queImage with the transition name read from StringRes.transition so that
                // the viewer's matching shared element animates out of the preview. The call takes
                // the Activity returned by mediaContextOf, which also starts the viewer.
                androidx.core.app.ActivityOptionsCompat options =
                        androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(InteractionUploadMediaView.mediaContextOf(mediaView),
                                InteractionUploadMediaView.queImageOf(mediaView),
                                transitionName);

                androidx.core.content.ContextCompat.startActivity(InteractionUploadMediaView.mediaContextOf(mediaView), intent, options.toBundle());
            }
        }
    }
}
