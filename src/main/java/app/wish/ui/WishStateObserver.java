package app.wish.ui;

import androidx.lifecycle.Observer;

import app.api.LoadingState2;

import com.cybenex.content.wish.ActivityWish;

/**
 * Maps loading states onto the activity; any other state is ignored.
 */
public class WishStateObserver implements Observer<LoadingState2> {
    public final ActivityWish wish;

    public WishStateObserver(ActivityWish wish) {
        this.wish = wish;
    }

    @Override
    public void onChanged(LoadingState2 loadingState) {
        // A null state would throw here, since switching on a null enum reference fails.
        switch (loadingState) {
            case LOADING:
                ActivityWish.refreshPage(wish);
                break;
            case LOADING_COMPLETED:
                ActivityWish.refreshState(wish);
                break;
        }
    }
}
