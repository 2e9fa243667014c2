/*
 * Passes each integer the LiveData emits to CommentFragment.handleCountChange, and reports
 * failures through reportRefreshError instead of throwing.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

public class IntegerObserver implements Observer<Integer> {
    public final CommentFragment fragment;

    public IntegerObserver(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer data) {
        try {
            CommentFragment.handleCountChange(fragment, data);
        } catch (Exception e) {
            CommentFragment.reportRefreshError(fragment, e);
        }
    }
}
