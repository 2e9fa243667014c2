/*
 * LiveData observer that turns loading states into request-key screen updates. LOADING refreshes
 * the view and LOADING_COMPLETED reloads the request.
 */
package app.activities.listeners;

import com.cybenex.app.activities.RequestKeyActivity;

import app.api.LoadingIndicatorState;

import androidx.lifecycle.Observer;

public class RequestLoadingObserver implements Observer<LoadingIndicatorState> {

    public final RequestKeyActivity screen;

    public RequestLoadingObserver(RequestKeyActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {

        if(loadingState != null)
        {
            // A null state, or any value other than these two, changes nothing on the screen.
            switch(loadingState)
            {
                case LOADING:
                    RequestKeyActivity.refreshView(screen);
                    break;
                case LOADING_COMPLETED:
                    RequestKeyActivity.reloadRequest(screen);
                    break;
            }
        }
    }
}
