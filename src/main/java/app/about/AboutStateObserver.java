package app.about;

import app.api.LoadingState2;

import androidx.lifecycle.Observer;

import com.cybenex.app.fragments.AboutScreenFragment;

public class AboutStateObserver implements Observer<LoadingState2> {

    public final AboutScreenFragment fragment;

    public AboutStateObserver(AboutScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingState2 appLoadingState2) {
        if (appLoadingState2 != null) {
            switch (appLoadingState2) {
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
