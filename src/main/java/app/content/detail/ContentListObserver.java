/*
 * Feeds the emitted content list into the fragment's custom view-pager header, starts the
 * fragment's auto refresh, then makes the pager visible. Any exception is logged through the
 * fragment.
 */
package app.content.detail;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cybenex.content.new_models.Content;

import java.util.List;

public class ContentListObserver implements Observer<List<Content>> {

    public final ContentListFragment fragment;

    public ContentListObserver(ContentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Content> contentItems) {
        try {
            ContentListFragment.getCustomViewPagerLayout(fragment).setData(contentItems);
            ContentListFragment.startAutoRefresh(fragment);
            // Visibility is set last, so the pager becomes visible only after its data is set and
            // auto refresh has started. An exception in an earlier step leaves its visibility
            // unchanged.
            ContentListFragment.getCustomViewPagerLayout(fragment).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ContentListFragment.logError(fragment, e);
        }
    }
}
