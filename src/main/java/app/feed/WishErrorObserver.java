/*
 * LiveData observer that hands each emitted Throwable to the anniversary fragment's handleError.
 */
package app.feed;

import androidx.lifecycle.Observer;

public class WishErrorObserver implements Observer<Throwable> {
    public final AnniversaryFragment fragment;

    public WishErrorObserver(AnniversaryFragment anniversaryFragment) {
        this.fragment = anniversaryFragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        fragment.handleError(throwable);
    }
}
