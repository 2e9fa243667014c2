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
    public void onChanged(LoadingState2 loadingState) {
        if (loadingState != null) {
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
