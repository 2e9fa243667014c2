/*
 * Receives the feed page from loadFeed on the main thread. It registers its subscription with
 * DisposableManager, only logs errors and ignores completion.
 */
package app.social.feed.viewmodel;

import app.rx.DisposableManager;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class FeedListObserver implements Observer<List<SocialFeedDataModel>> {
    public final SocialChannelViewModel viewModel;

    public FeedListObserver(SocialChannelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // dispose later
        DisposableManager.add(d);
    }

    @Override
    public void onNext(List<SocialFeedDataModel> feedList) {
        // An empty list, which FeedErrorFallback returns on any failure, is not posted, so
        // feedListLiveData keeps its current value.
        if (!feedList.isEmpty()) {
            SocialChannelViewModel.feedListLiveDataOf(viewModel).postValue(feedList);
        }
    }

    @Override
    public void onError(Throwable e) {
        SocialChannelViewModel.logFeedError(viewModel, e);
    }

    @Override
    public void onComplete() {
        // no impl
    }
}
