/*
 * Dialog button handler that only dismisses the dialog and leaves the story activity open; the
 * activity field is not used.
 */
package app.content.listeners;

import android.content.DialogInterface;

import com.cybenex.content.activities.HEPostStory;

public class PostStoryDismissListener implements DialogInterface.OnClickListener {
    public final HEPostStory activity;

    public PostStoryDismissListener(HEPostStory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
