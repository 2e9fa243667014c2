/*
 * Maps loading states to page actions: LOADING refreshes the page and LOADING_COMPLETED refreshes
 * the state. Any other value does nothing.
 */
package app.wish.ui;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

import com.cybenex.content.wish.ActivityWish;

public class WishStateObserver implements Observer<LoadingIndicatorState> {
    public final ActivityWish wish;

    public WishStateObserver(ActivityWish wish) {
        this.wish = wish;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        // A switch on an enum calls ordinal(), so a null state throws NullPointerException here.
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
