package app.feed;

import androidx.lifecycle.Observer;

import com.cybenex.content.new_models.Content;

import java.util.ArrayList;

/**
 * Today's birthday and anniversary posts: they fill the wishes strip at the top of the feed.
 */
public class ContentCountObserver implements Observer<ArrayList<Content>> {
    public final HomeFragment fragment;

    public ContentCountObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ArrayList<Content> contents) {
        if (contents != null) {
            fragment.showWishes(contents);
        }
    }
}
