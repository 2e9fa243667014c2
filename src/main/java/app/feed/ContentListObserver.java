/*
 * Puts each non-empty content list into the home fragment's adapter. It then writes the featured
 * feed entry back into its slot and runs any pending refresh. A null or empty list changes
 * nothing.
 */
package app.feed;

import androidx.lifecycle.Observer;

import com.cybenex.content.new_models.Content;

import java.util.ArrayList;

public class ContentListObserver implements Observer<ArrayList<Content>> {

    public final HomeFragment homeFragment;

    public ContentListObserver(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onChanged(ArrayList<Content> contents) {
        if ((contents != null && !contents.isEmpty())) {
            homeFragment.getContentAdapter().setContents(contents);
            if (homeFragment.hasFeaturedItem) {
                // The featured slot is overwritten with the entry at the same index of the
                // fragment's feed list, so that list must hold that index.
                homeFragment.getContentAdapter().updateItem(HomeFragment.featuredIndexValue(), homeFragment.getFeeds().get(HomeFragment.featuredIndexValue()));
            }

            if (homeFragment.hasPendingRefresh()) {
                homeFragment.applyPendingRefresh();
            }
        }
    }
}
