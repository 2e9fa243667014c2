/*
 * LiveData observer that passes each error value for the request-key screen to the screen's
 * handleError, unchanged and with no null check.
 */
package app.activities.listeners;

import com.cybenex.app.activities.RequestKeyActivity;

import androidx.lifecycle.Observer;

public class RequestErrorObserver implements Observer<Throwable> {

    public final RequestKeyActivity screen;

    public RequestErrorObserver(RequestKeyActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(Throwable throwable) {

        this.screen.handleError(throwable);
    }
}
