/*
 * Listens for comment-count broadcasts and writes a pluralised label into the fragment's
 * comment-count view. The same count picks the plural form and is passed as the format argument,
 * so a count of 3 picks the form for 3 and receives 3.
 */
package app.content.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.resources2.PluralsResources;

/**
 * Receives comment-count broadcasts and shows the pluralised count text.
 */
public class ContentDetailCommentCountReceiver extends BroadcastReceiver {

    public final ContentDetailFragment fragment;

    public ContentDetailCommentCountReceiver(ContentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A missing extra yields 0, which still shows the text using the zero-quantity plural.
            int count = intent.getIntExtra("extra_comment_count", 0);
            // Visibility is set before the lookup, so if getQuantityString throws, the view is
            // shown but keeps its previous text.
            fragment.getCommentCountText().setVisibility(View.VISIBLE);
            String addComment = context.getResources().getQuantityString(PluralsResources.plurals_comment, count, count);
            fragment.getCommentCountText().setText(addComment);
        } catch (Exception e) {
            // Failures here are routed to the fragment's like-error logger.
            fragment.logLikeError(e);
        }
    }
}
