/*
 * Applies a page of loaded content to the list. It hides the sort bar, stops the refresh spinner
 * and appends the items to the fragment's contents list. The loading footer comes back only when
 * the view model reports more pages. The featured pager header is expanded and shown when it
 * already holds featured items.
 */
package app.content.detail;

import android.view.View;

import androidx.lifecycle.Observer;

import app.content.viewmodel.ContentListViewModel;

import com.cybenex.content.new_models.Content;

import java.util.List;

public class ContentRefreshObserver implements Observer<List<Content>> {

    public final ContentListFragment fragment;

    public ContentRefreshObserver(ContentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Content> contentItems) {
        try {
            ContentListFragment.getSortLayout(fragment).setVisibility(View.GONE);
            ContentListFragment.getSwipeRefreshLayout(fragment).setRefreshing(false);
            // The footer is taken off first and put back below only while hasMorePages is true, so
            // the final page ends without a footer.
            ContentListFragment.getAdapter(fragment).removeLoadingFooter();

            // Items are appended rather than replacing the list, so earlier pages stay in place.
            ContentListFragment.getContents(fragment).addAll(contentItems);
            if (((ContentListViewModel) ContentListFragment.getViewModel(fragment)).hasMorePages()) {
                ContentListFragment.getAdapter(fragment).addLoadingFooter();
            }

            ContentListFragment.getAdapter(fragment).notifyDataSetChanged();

            // Expands the app bar and shows the pager only when the pager exists and its featured
            // list is non-null and non-empty. Otherwise the header's visibility is not touched
            // here.
            if (ContentListFragment.getCustomViewPagerLayout(fragment) != null &&
                    ContentListFragment.getCustomViewPagerLayout(fragment).getFaturedList() != null
                    && !ContentListFragment.getCustomViewPagerLayout(fragment).getFaturedList().isEmpty()) {
                ContentListFragment.getAppBarLayout(fragment).setExpanded(true);
                ContentListFragment.getCustomViewPagerLayout(fragment).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ContentListFragment.logRefreshError(fragment, e);
        }
    }
}
