/*
 * Dialog button handler that only dismisses the clicked dialog. The held activity is not read, and
 * neither is which button was pressed.
 */
package app.core.socialfeed.listeners;

import android.content.DialogInterface;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

public class DismissOnClickListener implements DialogInterface.OnClickListener {
    public final PostFeedActivityNew activity;

    public DismissOnClickListener(PostFeedActivityNew activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
