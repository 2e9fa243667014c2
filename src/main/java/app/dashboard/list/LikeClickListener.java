/*
 * Handles a tap on an anniversary row's like area. It flips the icon at once and then reports the
 * tap to the FeedListener's onLikeClick.
 */
package app.dashboard.list;

import android.view.View;

import app.resources2.DrawableIds;

import com.cybenex.content.new_models.Content;

public class LikeClickListener implements View.OnClickListener {
    private final FeedAdapter feedAdapter;
    private final Content content;
    private final FeedAdapter.AnniversaryViewHolder holder;
    private final int position;

    public LikeClickListener(FeedAdapter feedAdapter, Content content, FeedAdapter.AnniversaryViewHolder holder, int position) {
        this.feedAdapter = feedAdapter;
        this.content = content;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The item's loading flag lets only the first tap through; later taps are ignored while it
        // stays set.
        if (!content.isLoading()) {
            content.setLoading(true);
            // isLiked isn't changed here; the icon shows the state the tap leads to, so a liked
            // item turns plain and an unliked one filled.
            if (content.isLiked()) {
                holder.ivLike.setImageResource(DrawableIds.ic_celebrate);
            } else {
                holder.ivLike.setImageResource(DrawableIds.ic_celebrate_fill);
            }
            feedAdapter.getListener().onLikeClick(position, content);
        }
    }
}
