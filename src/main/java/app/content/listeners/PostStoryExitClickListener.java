/*
 * Dialog button handler that finishes the story activity and then dismisses the dialog, so this
 * choice closes the screen.
 */
package app.content.listeners;

import android.content.DialogInterface;

import com.cybenex.content.activities.HEPostStory;

public class PostStoryExitClickListener implements DialogInterface.OnClickListener {
    public final HEPostStory activity;

    public PostStoryExitClickListener(HEPostStory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        dialog.dismiss();
    }
}
