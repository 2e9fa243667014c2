/*
 * Merges each page of social feed items into the fragment's list. When the channel's page count is
 * 0 the old items are cleared, so a refresh replaces the list; otherwise the new page is appended.
 * The adapter's loading row is removed before the merge and added back only while paging is
 * enabled. If the list is still empty, an error-view AppException with the empty message for the
 * post label goes to handleError.
 */
package app.feed;

import androidx.lifecycle.Observer;

import app.resources2.StringResources;
import app.error.AppException;
import app.error.ErrorType;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import java.util.ArrayList;
import java.util.List;

public class SocialFeedObserver implements Observer<List<SocialFeedDataModel>> {
    public final SocialFeedFragment fragment;

    public SocialFeedObserver(SocialFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<SocialFeedDataModel> feeds) {
        SocialFeedFragment.refreshToolbar(fragment);
        SocialFeedFragment.getFeedAdapter(fragment).removeLoadingItem();
        // Example: page count 0 with 5 old items and 3 new ones leaves 3 items; any other page
        // count leaves 8.
        if (SocialFeedFragment.getChannelViewModel(fragment).getPageCount() == 0) {
            if (SocialFeedFragment.getFeedItems(fragment) != null && !SocialFeedFragment.getFeedItems(fragment).isEmpty()) {
                SocialFeedFragment.getFeedItems(fragment).clear();
            }
        }

        SocialFeedFragment.getFeedItems(fragment).addAll(feeds);

        SocialFeedFragment.getFeedAdapter(fragment).notifyDataSetChanged();
        if (SocialFeedFragment.getDetailsViewModel(fragment).isPagingEnabled()) {
            SocialFeedFragment.getFeedAdapter(fragment).addLoadingItem();
        }

        if (SocialFeedFragment.getFeedItems(fragment) == null || (SocialFeedFragment.getFeedItems(fragment) != null && SocialFeedFragment.getFeedItems(fragment).size() == 0)) {
            AppException ex = new AppException(fragment.getActivity().getResources().getString(StringResources.empty_message,
                    SocialFeedFragment.getPostViewModel(fragment).getLabel()),
                    ErrorType.ERROR_VIEW);
            fragment.handleError(ex);
        }
    }
}
