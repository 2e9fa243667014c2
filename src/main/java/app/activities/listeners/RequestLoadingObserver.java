package app.activities.listeners;

import com.cybenex.app.activities.RequestKeyActivity;

import app.api.LoadingState2;

import androidx.lifecycle.Observer;

public class RequestLoadingObserver implements Observer<LoadingState2> {

    public final RequestKeyActivity screen;

    public RequestLoadingObserver(RequestKeyActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(LoadingState2 loadingState) {

        if(loadingState != null)
        {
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
