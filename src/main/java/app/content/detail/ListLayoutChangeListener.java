/*
 * Rebuilds RecognizedUsersFragment's recognised users pager when the observed view's height
 * changes. It does this by invalidating the related views and reattaching the pager adapter.
 */
package app.content.detail;

import android.view.View;

public class ListLayoutChangeListener implements View.OnLayoutChangeListener {

    /**
     * Gives access to the RecognizedUsersFragment held by the LayoutListenerRunnable.
     */
    private final LayoutListenerRunnable runnable;

    public ListLayoutChangeListener(LayoutListenerRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                               int oldTop, int oldRight, int oldBottom) {

        try {
            // The height is compared with the old bounds. Old top 100 and old bottom 400 give 300,
            // so a new height of 350 triggers the rebuild; on a first layout the old bounds are
            // zero, so any nonzero height does.
            int width = v.getWidth();
            int height = v.getHeight();
            // Re-attach the pager adapter when the view's height changed
            if (height != (oldBottom - oldTop)) {
                RecognizedUsersFragment.getProfileImageList(runnable.fragment).invalidate();
                RecognizedUsersFragment.getAnchorImage(runnable.fragment).invalidate();
                RecognizedUsersFragment.getRecognizedPager(runnable.fragment).invalidate();

                // Setting null first detaches the current adapter, so setting it again makes the
                // pager build its pages anew.
                RecognizedUsersFragment.getRecognizedPager(runnable.fragment).setAdapter(null);
                RecognizedUsersFragment.getRecognizedPager(runnable.fragment).setAdapter(RecognizedUsersFragment.getPagerAdapter(runnable.fragment));
                RecognizedUsersFragment.getPagerAdapter(runnable.fragment).notifyDataSetChanged();
            }
        } catch (Exception ex) {
            // Failures are logged, and the pager is left in whatever state the step before had
            // reached.
            RecognizedUsersFragment.logFetchError(runnable.fragment, ex);
        }
    }
}
