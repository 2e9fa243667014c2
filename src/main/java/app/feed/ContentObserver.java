/*
 * Handles each new batch of content from a LiveData: it stops the pull-to-refresh spinner, appends
 * the batch to AnniversaryFragment's content list and rebuilds the loading footer. All the state
 * it touches is reached through AnniversaryFragment's static accessors.
 */
package app.feed;

import com.cybenex.content.new_models.Content;

import java.util.List;

public class ContentObserver implements androidx.lifecycle.Observer<List<Content>> {

    private final AnniversaryFragment fragment;

    public ContentObserver(AnniversaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Content> contents) {
        try {
            AnniversaryFragment.getRefreshLayout(fragment).setRefreshing(false);
            // The footer is taken off before the append so it never sits between old and new
            // items, and it is put back only when the presenter reports more content.
            AnniversaryFragment.getAdapter(fragment).removeLoadingFooter();
            AnniversaryFragment.getContents(fragment).addAll(contents);
            if(AnniversaryFragment.getPresenterAlt2(fragment).hasMoreContent()){
                AnniversaryFragment.getAdapter(fragment).addLoadingFooter();
            }
            AnniversaryFragment.getAdapter(fragment).notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure is logged, so a partial update can leave the list without a footer.
            AnniversaryFragment.logCommentError(fragment, e);
        }
    }
}
