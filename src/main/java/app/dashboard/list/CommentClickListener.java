/*
 * Forwards a tap on an anniversary row's comment area to the adapter's FeedListener. It passes the
 * row's rlComment view along with the position and item. The position and item are fixed at
 * construction, so they are the ones from the bind that created this listener.
 */
package app.dashboard.list;

import android.view.View;

import com.cybenex.content.new_models.Content;

public class CommentClickListener implements View.OnClickListener {
    private final FeedAdapter feedAdapter;
    private final int position;
    private final FeedAdapter.AnniversaryViewHolder holder;
    private final Content content;

    public CommentClickListener(FeedAdapter feedAdapter, int position, FeedAdapter.AnniversaryViewHolder holder, Content content) {
        this.feedAdapter = feedAdapter;
        this.position = position;
        this.holder = holder;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        feedAdapter.getListener().onCommentClick(position, holder.rlComment, content);
    }
}
