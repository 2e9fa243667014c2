/*
 * Error step for loadFeed. Network failures and the AppException that extractFeedList throws for
 * empty or failed responses are posted to errorToast as ERROR_VIEW events, then replaced by an
 * empty list that FeedListObserver ignores.
 */
package app.social.feed.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class FeedErrorFallback implements Function<Throwable, List<SocialFeedDataModel>> {
    public final SocialChannelViewModel viewModel;

    public FeedErrorFallback(SocialChannelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<SocialFeedDataModel> apply(Throwable throwable) throws Exception {
        SocialChannelViewModel.errorStateOf(viewModel).postValue(new ErrorEvent(throwable, ErrorType.ERROR_VIEW));
        return new ArrayList<>();
    }
}
