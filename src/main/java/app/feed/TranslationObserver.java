/*
 * Passes a translation stream to the social feed details fragment. Each emitted result goes to
 * onTranslationResult and an error goes to logTranslationError. Subscription and completion are
 * ignored, so nothing is disposed here.
 */
package app.feed;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.Translation;

import io.reactivex.disposables.Disposable;

public class TranslationObserver implements io.reactivex.Observer<BaseModel<Translation>> {

    public final SocialFeedDetailsFragment fragment;

    public TranslationObserver(SocialFeedDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<Translation> translationBaseModel) {
        SocialFeedDetailsFragment.onTranslationResult(fragment, translationBaseModel);
    }

    @Override
    public void onError(Throwable e) {
        SocialFeedDetailsFragment.logTranslationError(fragment, e);
    }

    @Override
    public void onComplete() {

    }
}
