/*
 * Shows each like count emitted by the count LiveData in the count label, then redraws the like
 * action button.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

/**
 * Observer for like count updates.
 */
class LikeCountObserver implements Observer<Integer> {
    private final LikeFragment fragment;

    LikeCountObserver(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer count) {
        fragment.getLikeCountView().setText(String.valueOf(count));
        fragment.updateActionView();
    }
}
