/*
 * Click handler that opens the survey image full screen in the drag-to-dismiss media viewer, as a
 * one-item list built from the survey's id and image URL.
 */
package survey.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.MediaData;
import com.cybenex.interactions.NewInteraction.activities.SurveyThankYouActivity;

import java.util.ArrayList;

public class ThankYouImageClickListener implements View.OnClickListener {

    public final SurveyThankYouActivity activity;

    public ThankYouImageClickListener(SurveyThankYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The viewer opens only when survey data exists, has an image, and that image's URL is
        // non-empty; otherwise the click does nothing.
        if (SurveyThankYouActivity.getViewModelF(activity).getSurveyData() != null &&
                SurveyThankYouActivity.getViewModelG(activity).getSurveyData().getImage() != null &&
                !TextUtils.isEmpty(SurveyThankYouActivity.getViewModelH(activity).getSurveyData().getImage().getImageUrl())) {

            // The list holds a single entry, so the start position passed to the viewer is 0. The
            // survey's id is passed too, along with the survey image view.
            ArrayList<MediaData> mediaData = new ArrayList<>();
            MediaData data = new MediaData();
            data.setId(SurveyThankYouActivity.getViewModelI(activity).getSurveyData().getId());
            data.setImageUrl(SurveyThankYouActivity.getViewModelJ(activity).getSurveyData().getImage().getImageUrl());
            mediaData.add(data);
            //Open image in full screen
            DragToDismissActivity.openMediaViewer(activity, mediaData, SurveyThankYouActivity.getViewModelL(activity).getSurveyData().getId(), 0,
                    SurveyThankYouActivity.getSurveyImage(activity));
        }
    }
}
