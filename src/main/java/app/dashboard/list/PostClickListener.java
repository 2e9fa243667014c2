/*
 * Forwards a tap on an anniversary row to the FeedListener's onItemClick with the position and
 * item from the bind. It does so only when RelativeDateFormatter.isBeforeToday returns true for
 * the recognized date; otherwise nothing happens.
 */
package app.dashboard.list;

import android.view.View;

import app.helpers.RelativeDateFormatter;

import com.cybenex.content.new_models.Content;

public class PostClickListener implements View.OnClickListener {
    private final FeedAdapter feedAdapter;
    private final Content content;
    private final int position;

    public PostClickListener(FeedAdapter feedAdapter, Content content, int position) {
        this.feedAdapter = feedAdapter;
        this.content = content;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (RelativeDateFormatter.isBeforeToday(content.getRecognizedDate()))
            feedAdapter.getListener().onItemClick(position, content);
    }
}
