/*
 * Forwards the index of the view picked in the snapping recycler view to the fragment's
 * selectUserAt, which carries out the selection.
 */
package app.content.detail;

import android.view.View;

import com.cybenex.dashboard.customviews.SnappingRecyclerView;

public class SnapItemClickListener implements SnappingRecyclerView.OnViewSelectedListener {
    public final RecognizedUsersFragment fragment;

    public SnapItemClickListener(RecognizedUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewSelected(View selectedView, int pos) {
        RecognizedUsersFragment.selectUserAt(fragment, pos);
    }
}
