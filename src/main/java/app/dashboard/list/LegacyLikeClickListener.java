/*
 * Handles a tap on a birthday row's like area. It flips the like icon at once and then reports the
 * tap through the listener obtained from BirthdayAdapter.getListener.
 */
package app.dashboard.list;

import android.view.View;

import app.resources2.DrawableIds;

import com.cybenex.content.new_models.Content;

public class LegacyLikeClickListener implements View.OnClickListener {
    private final BirthdayAdapter birthdayAdapter;
    private final Content content;
    private final BirthdayAdapter.BirthdayHolder holder;
    private final int position;

    public LegacyLikeClickListener(BirthdayAdapter birthdayAdapter, Content content, BirthdayAdapter.BirthdayHolder holder, int position) {
        this.birthdayAdapter = birthdayAdapter;
        this.content = content;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The item's loading flag guards against repeat taps: the first tap sets it, and later
        // taps do nothing while it stays set.
        if (!content.isLoading()) {
            content.setLoading(true);
            // Shows the state the tap leads to without changing isLiked: a liked item gets the
            // plain icon, an unliked one the filled icon.
            if (content.isLiked()) {
                holder.ivLike.setImageResource(DrawableIds.ic_celebrate);
            } else {
                holder.ivLike.setImageResource(DrawableIds.ic_celebrate_fill);
            }
            BirthdayAdapter.getListener(birthdayAdapter).onLikeClick(position, content);
        }
    }
}
