/*
 * Opens the user details screen when a profile view is tapped, passing the id of the user given
 * when the listener was built.
 */
package survey.ui;

import android.os.Bundle;
import android.view.View;

import com.cybenex.base.model.UserData;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.interactions.NewInteraction.SurveyActivity;

public class UserProfileClickListener implements View.OnClickListener {

    private final SurveyActivity surveyActivity;
    /**
     * The user is fixed at construction, so a view must be given a new listener when it shows a
     * different user.
     */
    private final UserData userData;

    /**
     * Constructor for UserProfileClickListener.
     *
     * @param surveyActivity The SurveyActivity instance.
     * @param userData       The user data associated with the click.
     */
    public UserProfileClickListener(SurveyActivity surveyActivity, UserData userData) {
        this.surveyActivity = surveyActivity;
        this.userData = userData;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // getId() is read at click time from the stored object, so changes to it made before the
        // tap are reflected.
        args.putInt("extra_user_id", userData.getId());
        // The survey activity is the starting context, and the screen type, together with the
        // extra_user_id argument, selects which user's details are shown.
        AppContentActivity.start(surveyActivity, AppContentActivity.ScreenType.USER_DETAILS, args);
    }
}
