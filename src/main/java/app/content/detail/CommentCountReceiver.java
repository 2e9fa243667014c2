/*
 * Updates RecognitionDetailFragment's comment count label from a broadcast. The count extra
 * decides whether the label is hidden or shown with a plural text.
 */
package app.content.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.resources2.PluralsResources;

public class CommentCountReceiver extends BroadcastReceiver {

    private final RecognitionDetailFragment fragment;

    public CommentCountReceiver(RecognitionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A missing extra reads as 0, which hides the label just as an explicit zero or a
            // negative count does.
            int commentCount = intent.getIntExtra("extra_comment_count", 0);
            if (commentCount > 0) {
                RecognitionDetailFragment.getCommentCountText(fragment).setVisibility(View.VISIBLE);
                // The count is passed twice, once to pick the plural form and once as the format
                // argument, so counts of 1 and 5 get different wording with the number filled in.
                String commentText = context.getResources()
                        .getQuantityString(PluralsResources.plurals_comment,
                                commentCount, commentCount);
                RecognitionDetailFragment.getCommentCountText(fragment).setText(commentText);
            } else {
                RecognitionDetailFragment.getCommentCountText(fragment).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
