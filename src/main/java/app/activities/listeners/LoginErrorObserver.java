/*
 * LiveData observer that passes each error value for the login screen to the screen's handleError,
 * unchanged and with no null check.
 */
package app.activities.listeners;

import com.cybenex.app.activities.LoginActivity;

import androidx.lifecycle.Observer;

public class LoginErrorObserver implements Observer<Throwable> {

    public final LoginActivity screen;

    public LoginErrorObserver(LoginActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(Throwable throwable) {

        this.screen.handleError(throwable);
    }
}
