/*
 * Hides the anchor image while the pager recycler view scrolls and shows it again when scrolling
 * ends. Per-frame scroll progress is ignored. Both callbacks tolerate a missing anchor image and
 * log any failure through the fragment.
 */
package app.content.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.omega_r.libs.omegarecyclerview.viewpager.OmegaPagerRecyclerView;

public class PagerScrollStateListener implements OmegaPagerRecyclerView.ScrollStateChangeListener<RecyclerView.ViewHolder> {
    public final RecognizedUsersFragment fragment;

    public PagerScrollStateListener(RecognizedUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(float currentValue, int pageIndex, int position, RecyclerView.ViewHolder leftHolder, RecyclerView.ViewHolder rightHolder) {
    }

    @Override
    public void onScrollStart(RecyclerView.ViewHolder holder, int pageIndex) {
        try {
            // Uses INVISIBLE rather than GONE, so the image keeps its space and the surrounding
            // layout does not shift during the scroll.
            if (RecognizedUsersFragment.getAnchorImage(fragment) != null) {
                RecognizedUsersFragment.getAnchorImage(fragment).setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            RecognizedUsersFragment.logRefreshError(fragment, e);
        }
    }

    @Override
    public void onScrollEnd(RecyclerView.ViewHolder holder, int pageIndex) {
        try {
            // Restores visibility on every scroll end, even when the scroll settles back on the
            // same page.
            if (RecognizedUsersFragment.getAnchorImage(fragment) != null) {
                RecognizedUsersFragment.getAnchorImage(fragment).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            RecognizedUsersFragment.logUpdateError(fragment, e);
        }
    }
}
