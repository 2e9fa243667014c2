/*
 * Dialog button handler that finishes the held activity and then dismisses the dialog. It does
 * this for any button, since the which argument is not read.
 */
package app.core.socialfeed.listeners;

import android.content.DialogInterface;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final PostFeedActivityNew activity;

    public FinishOnClickListener(PostFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.finish();
        dialogInterface.dismiss();
    }
}
