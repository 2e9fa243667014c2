/*
 * Click handler that closes the profile image viewer by calling finish() directly, without waiting
 * for a shared element return transition.
 */
package ui.tasks;

import android.view.View;

import com.cybenex.users.activities.UserProfileImageViewActivity;

public class ImageCloseListener implements View.OnClickListener{
    public final UserProfileImageViewActivity activity;

    public ImageCloseListener(UserProfileImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
