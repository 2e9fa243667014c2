/*
 * Receives the like summary text for RecognitionDetailFragment. A non-empty text is shown along
 * with its divider, and an empty one hides both.
 */
package app.content.detail;

import android.text.TextUtils;
import android.view.View;

import com.cybenex.content.new_models.Content;
import com.cybenex.util.Utilities;

import io.reactivex.disposables.Disposable;

public class TitleObserver implements io.reactivex.Observer<String> {

    private final RecognitionDetailFragment fragment;
    /**
     * Captured at construction, and its visibility value is read again each time a text arrives.
     */
    private final Content content;

    public TitleObserver(RecognitionDetailFragment fragment, Content content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String s) {
        try {
            // Null and empty strings are treated alike and take the hiding branch.
            if (!TextUtils.isEmpty(s)) {
                RecognitionDetailFragment.getLikeSummaryText(fragment).setText(s);
                // The visibility comes from the content, so a non-empty text can still leave the
                // layout hidden if the content says so.
                RecognitionDetailFragment.getLikeSummaryLayout(fragment).setVisibility(content.getLikeCountVisibility());
                RecognitionDetailFragment.setDividerFor(fragment, true);
            } else {
                RecognitionDetailFragment.setDividerFor(fragment, false);
                RecognitionDetailFragment.getLikeSummaryLayout(fragment).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // Failures while binding are logged, while errors from the stream itself go to
            // Utilities.Log in onError.
            RecognitionDetailFragment.logErrorOnShare(fragment, ex);
        }
    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }

    @Override
    public void onComplete() {

    }
}
