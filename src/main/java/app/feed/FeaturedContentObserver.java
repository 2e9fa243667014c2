package app.feed;

import androidx.lifecycle.Observer;

import com.cybenex.content.new_models.Content;

import java.util.List;

/**
 * The featured posts: they replace the featured pager's contents.
 */
public class FeaturedContentObserver implements Observer<List<Content>> {
    public final HomeFragment fragment;

    public FeaturedContentObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Content> contents) {
        if (contents != null && fragment.feedAdapter != null) {
            fragment.feedAdapter.setContents(contents);
            fragment.feedAdapter.notifyDataSetChanged();
        }
    }
}
