/*
 * Adds each page of birthday content to the fragment's list. It stops the refresh spinner, takes
 * out the loading row, appends the items, puts the loading row back while more pages exist, and
 * redraws the whole list.
 */
package app.feed;

import androidx.lifecycle.Observer;

import app.dashboard.viewmodel.ContentListViewModel;

import com.cybenex.content.new_models.Content;

import java.util.List;

public class ContentRefreshObserver implements Observer<List<Content>> {

    public final BirthdayFragment birthdayFragment;

    public ContentRefreshObserver(BirthdayFragment fragment) {
        this.birthdayFragment = fragment;
    }

    @Override
    public void onChanged(List<Content> contents) {
        try {
            birthdayFragment.swipeRefreshLayout.setRefreshing(false);
            // The loading row is taken out before appending and added back afterwards, so it
            // always ends up after the newest items.
            BirthdayFragment.getContentAdapter(birthdayFragment).removeLoadingItem();

            BirthdayFragment.getContents(birthdayFragment).addAll(contents);

            if (birthdayFragment.viewModel.isHasMore()) {
                BirthdayFragment.getContentAdapter(birthdayFragment).addLoadingItem();
            }

            BirthdayFragment.getContentAdapter(birthdayFragment).notifyDataSetChanged();
        } catch (Exception e) {
            BirthdayFragment.reportPageError(birthdayFragment, e);
        }
    }
}
