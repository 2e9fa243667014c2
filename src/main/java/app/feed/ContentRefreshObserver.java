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
            // Both indicators are reset before the new page is added, so neither stays visible
            // after the data arrives.
            birthdayFragment.getSwipeRefreshLayout().setRefreshing(false);
            birthdayFragment.getContentAdapter().hideLoadMore();

            // Pages are appended, never replaced; a null list throws and goes to the refresh error
            // handler.
            birthdayFragment.getContents().addAll(contents);

            if (((ContentListViewModel) birthdayFragment.getScrollPresenter()).isHasMore()) {
                // The load-more footer is shown again only while more pages remain.
                birthdayFragment.getContentAdapter().showLoadMore();
            }

            birthdayFragment.getContentAdapter().notifyDataSetChanged();
            birthdayFragment.getOffset();
        } catch (Exception e) {
            birthdayFragment.reportRefreshError(e);
        }
    }
}
