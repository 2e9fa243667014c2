/*
 * LiveData observer that turns loading states into login screen updates. LOADING refreshes the
 * view and LOADING_COMPLETED reloads the login.
 */
package app.activities.listeners;

import com.cybenex.app.activities.LoginActivity;

import app.api.LoadingIndicatorState;

import androidx.lifecycle.Observer;

public class LoginLoadingObserver implements Observer<LoadingIndicatorState> {

    public final LoginActivity screen;

    public LoginLoadingObserver(LoginActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {

        if(loadingState != null)
        {
            // Null states and any other enum values fall through with no effect.
            switch(loadingState)
            {
                case LOADING:
                    LoginActivity.refreshView(screen);
                    break;
                case LOADING_COMPLETED:
                    LoginActivity.reloadLogin(screen);
                    break;
            }
        }
    }
}
