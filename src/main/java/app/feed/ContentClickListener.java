/*
 * Turns a content selection in the feed into a load request on the home fragment's feed view
 * model, keyed by the content id as a string.
 */
package app.feed;

import app.listeners.ContentSelectListener;

import com.cybenex.content.new_models.Content;
import com.cybenex.util.Utilities;

public class ContentClickListener implements ContentSelectListener {

    public final HomeFragment homeFragment;

    public ContentClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onContentSelected(Content content, int position) {
        // Any exception here, including one from a null content, is logged and not passed back to
        // the caller.
        try {
            homeFragment.feedViewModel.loadContentItem(String.valueOf(content.getId()));
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
