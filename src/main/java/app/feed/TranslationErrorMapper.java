/*
 * Error fallback for a translation stream: turns the failure into a toast-style error event and
 * posts it to the view model's error LiveData.
 */
package app.feed;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.Translation;

import app.error.ErrorEvent;
import app.error.ErrorType;

import io.reactivex.functions.Function;

public class TranslationErrorMapper implements Function<Throwable, BaseModel<Translation>> {
    public final SocialFeedDetailsFragment fragment;

    public TranslationErrorMapper(SocialFeedDetailsFragment SocialFeedDetailsFragment) {
        this.fragment = SocialFeedDetailsFragment;
    }

    @Override
    public BaseModel<Translation> apply(Throwable throwable) throws Exception {
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_TOAST);
        // postValue lets the event be delivered from any thread, not only the main one.
        SocialFeedDetailsFragment.getViewModel(this.fragment).getErrorLiveData().postValue(event);
        return null;
    }
}
