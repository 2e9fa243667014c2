/*
 * Maps loading-state changes from LiveData onto the about screen fragment: LOADING calls
 * refreshData and LOADING_COMPLETED calls reloadContent.
 */
package app.about;

import app.api.LoadingIndicatorState;

import androidx.lifecycle.Observer;

import com.cybenex.app.fragments.AboutScreenFragment;

public class AboutStateObserver implements Observer<LoadingIndicatorState> {

    public final AboutScreenFragment fragment;

    public AboutStateObserver(AboutScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        if (loadingState != null) {
            // Null states and any other constant fall through without effect, so only these two
            // transitions reach the fragment.
            switch (loadingState) {
                case LOADING:
                    AboutScreenFragment.refreshData(fragment);
                    break;
                case LOADING_COMPLETED:
                    AboutScreenFragment.reloadContent(fragment);
                    break;
            }
        }
    }
}
