/*
 * Passes every emitted throwable, null included, straight to the content list fragment's
 * handleError.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

public class ErrorObserver implements Observer<Throwable> {

    public final ContentListFragment fragment;

    public ErrorObserver(ContentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        fragment.handleError(throwable);
    }
}
