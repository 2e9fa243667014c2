/*
 * Observer for a translation request. It passes each emitted model to the view's
 * onTranslationLoaded and any error to the view's onError. Completion and subscription are
 * ignored.
 */
package app.feed.presenter;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.Translation;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TranslationObserver implements Observer<BaseModel<Translation>> {
    public final FeedItemPresenter presenter;

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseModel<Translation> translationModel) {
        // The model is forwarded as is, with no null or data check, unlike the feed observers.
        FeedItemPresenter.getView(presenter).onTranslationLoaded(translationModel);
    }

    @Override
    public void onError(Throwable e) {
        FeedItemPresenter.getView(presenter).onError(e);
    }

    public TranslationObserver(FeedItemPresenter feedItemPresenter) {
        this.presenter = feedItemPresenter;
    }
}
