/*
 * Dialog button handler for PostFeedActivityNew: closes the dialog first, then runs the activity's
 * back navigation, whichever button index was pressed.
 */
package app.socialfeed.listeners;

import android.content.DialogInterface;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

public class PostFeedBackDialogListener implements DialogInterface.OnClickListener {
    public final PostFeedActivityNew owner;

    public PostFeedBackDialogListener(PostFeedActivityNew owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        owner.onBackPressed();
    }
}
