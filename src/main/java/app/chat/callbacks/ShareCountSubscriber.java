package app.chat.callbacks;

import android.view.View;

import app.resources2.StringResources;

import app.error.AppException;
import app.error.ErrorType;

import com.cybenex.chat.activities.InternalShareActivity;

import io.reactivex.disposables.Disposable;

/**
 * Shows search results when the reported count is non-zero; otherwise it shows a prompt to search
 * for people.
 */
public class ShareCountSubscriber implements io.reactivex.Observer<Integer> {

    public final InternalShareActivity activity;

    public ShareCountSubscriber(final InternalShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(final Disposable d) {

    }

    @Override
    public void onNext(final Integer s) {
        try {
            // A null count and a count of zero both take the error path.
            if (s != null && s != 0) {
                InternalShareActivity.showResults(activity);
                InternalShareActivity.getResultsView(activity).setVisibility(View.VISIBLE);
            } else {
                activity.handleError(new AppException(activity.getString(StringResources.search_people_for_conversation),
                    ErrorType.ERROR_VIEW));
            }
        } catch (final Exception e) {
            InternalShareActivity.logSearchResultError(activity, e);
        }
    }

    /**
     * Stream errors are only logged, and nothing is shown to the user.
     */
    @Override
    public void onError(final Throwable e) {
        InternalShareActivity.logSearchStreamError(activity, e);
    }

    @Override
    public void onComplete() {

    }
}
