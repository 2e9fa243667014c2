/*
 * Error fallback for a translation stream: it posts the throwable as an ERROR_TOAST event on the
 * presenter's error LiveData and returns null rather than a replacement model.
 */
package app.feed.presenter;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.Translation;

import app.error.ErrorEvent;
import app.error.ErrorType;

import io.reactivex.functions.Function;

public class TranslationErrorMapper implements Function<Throwable, BaseModel<Translation>> {

    public final FeedItemPresenter presenter;

    @Override
    public BaseModel<Translation> apply(Throwable throwable) throws Exception {
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_TOAST);
        presenter.errorLiveData.postValue(event);
        return null;
    }

    public TranslationErrorMapper(FeedItemPresenter feedItemPresenter) {
        this.presenter = feedItemPresenter;
    }
}
