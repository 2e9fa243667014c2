/*
 * Forwards every error emitted by a LiveData stream to the about screen fragment's handleError,
 * passing null along unchanged because no check is made.
 */
package app.about;

import androidx.lifecycle.Observer;

import com.cybenex.app.fragments.AboutScreenFragment;

public class AboutErrorObserver implements Observer<Throwable> {

    public final AboutScreenFragment fragment;

    public AboutErrorObserver(AboutScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable error) {
        fragment.handleError(error);
    }
}
