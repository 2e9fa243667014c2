/*
 * Forwards each non-null content item from the observed LiveData to the home fragment's
 * addContentFeed. Null emissions are dropped, so clearing the source value adds nothing to the
 * feed.
 */
package app.feed;

import androidx.lifecycle.Observer;

import com.cybenex.content.new_models.Content;

/**
 * A post made elsewhere in the app (a wish or a story) goes straight into the feed below the
 * headers.
 */
public class TodayWishObserver implements Observer<Content> {
    public final HomeFragment fragment;

    public TodayWishObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Content content) {
        if (content != null) {
            fragment.addContentFeed(content);
        }
    }
}
