/*
 * Implements ContentSelectListener by passing the content and its position unchanged to the home
 * fragment's own onContentSelected handler.
 */
package app.feed;

import com.cybenex.content.new_models.Content;

import app.listeners.ContentSelectListener;

/**
 * A tapped wish opens its post, as any other post of the feed.
 */
public class WishItemClickListener implements ContentSelectListener {
    public final HomeFragment fragment;

    public WishItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContentSelected(Content content, int position) {
        fragment.onContentSelected(content, position);
    }
}
