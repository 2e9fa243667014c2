package app.feed;

import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import app.dashboard.viewmodel.RecognitionListViewModel;

import com.cybenex.content.new_models.Content;

import java.util.List;

/**
 * Receives a page of content for the recognition screen and appends it to the shown list.
 */
public class ContentListObserver2 implements Observer<List<Content>> {

    public final RecognitionFragment recognitionFragment;

    public ContentListObserver2(RecognitionFragment recognitionFragment) {
        this.recognitionFragment = recognitionFragment;
    }

    @Override
    public void onChanged(List<Content> contentList) {
        try {
            // A single item that is not of type 7 is centred in its parent.
            if (contentList.size() == 1) {
                if (contentList.get(0).getType() != 7) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) RecognitionFragment.getRecyclerView(recognitionFragment).getLayoutParams();
                    // -1 is RelativeLayout.TRUE, which switches the rule on.
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    RecognitionFragment.getRecyclerView(recognitionFragment).setLayoutParams(layoutParams);
                }
            }
            RecognitionFragment.getSwipeRefreshLayout(recognitionFragment).setRefreshing(false);
            // The footer is removed before the list grows, and added back only if more pages
            // remain, so at most one footer is shown.
            RecognitionFragment.getContentAdapter(recognitionFragment).removeLoadingItem();
            // Offset 0 means a first page or a reload, so the fragment resets from this list
            // before the append below.
            if (RecognitionFragment.getOffset(recognitionFragment) == 0) {
                recognitionFragment.updateContentList(contentList);
            }
            RecognitionFragment.getContentList(recognitionFragment).addAll(contentList);
            if (((RecognitionListViewModel) RecognitionFragment.getPresenter(recognitionFragment)).hasMorePages()) {
                RecognitionFragment.getContentAdapter(recognitionFragment).addLoadingItem();
            }
            RecognitionFragment.getContentAdapter(recognitionFragment).notifyDataSetChanged();
            // Both polls run after every successful page.
            recognitionFragment.submitRecognitionPoll();
            recognitionFragment.submitMilestonePoll();
        } catch (Exception e) {
            // Failures, including a null list, are logged instead of thrown.
            RecognitionFragment.logError(recognitionFragment, e);
        }
    }
}
