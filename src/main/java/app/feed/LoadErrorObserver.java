/*
 * Observer for a failed load: it reports the error, then clears the loading flag of the fragment's
 * entry at the current position and redraws only that row.
 */
package app.feed;

import androidx.lifecycle.Observer;

public class LoadErrorObserver implements Observer<Throwable> {
    public final BirthdayFragment birthdayFragment;
    public LoadErrorObserver(BirthdayFragment birthdayFragment) {
        this.birthdayFragment = birthdayFragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        this.birthdayFragment.reportError(throwable);
        BirthdayFragment.getContents(this.birthdayFragment).get(BirthdayFragment.getPosition(birthdayFragment)).setLoading(false);
        BirthdayFragment.getContentAdapter(this.birthdayFragment).notifyItemChanged(BirthdayFragment.getPosition(birthdayFragment));
    }
}
