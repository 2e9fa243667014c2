/*
 * Maps loading-state changes to profile editor actions: LOADING calls refreshFromUser,
 * LOADING_COMPLETED calls finishAfterLoad, and any other state is ignored.
 */
package app.settings.listeners;

import app.api.LoadingIndicatorState;

import com.cybenex.settings.activities.EditProfileActivity;

public class LoadingStateObserver implements androidx.lifecycle.Observer<LoadingIndicatorState> {

    public final EditProfileActivity activity;

    public LoadingStateObserver(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        // LiveData can deliver null, and switching on a null enum throws NullPointerException.
        if(loadingState != null) {
            switch (loadingState) {
                case LOADING:
                    EditProfileActivity.refreshFromUser(activity);
                    break;
                case LOADING_COMPLETED:
                    EditProfileActivity.finishAfterLoad(activity);
                    break;
            }
        }
    }
}
