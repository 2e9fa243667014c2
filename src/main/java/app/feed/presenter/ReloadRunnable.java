/*
 * Main-thread task posted by MainThreadPoster; it reaches the view through the poster's presenter
 * and calls showProgress.
 */
package app.feed.presenter;

public class ReloadRunnable implements Runnable {
    public final MainThreadPoster poster;

    @Override
    public void run() {
        FeedItemPresenter.getView(poster.presenter).showProgress();
    }

    public ReloadRunnable(MainThreadPoster mainThreadPoster) {
        this.poster = mainThreadPoster;
    }
}
