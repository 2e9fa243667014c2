/*
 * RxJava observer that puts each emitted spannable text into the feed view's post-user text view.
 * Empty text or an error hides that view. Otherwise the view is shown, filled with the text and
 * given a SpanTouchHandler so its spans respond to touch.
 */
package app.socialfeed.view;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import autolink.view.SpanTouchHandler;

import com.cybenex.socialfeed.view.SocialFeedView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SocialFeedObserver implements Observer<SpannableStringBuilder> {
    public final SocialFeedView socialFeedView;

    public SocialFeedObserver(SocialFeedView socialFeedView) {
        this.socialFeedView = socialFeedView;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(SpannableStringBuilder finalText) {
        // TextUtils.isEmpty treats null and zero-length text alike, so either one hides the view.
        if (TextUtils.isEmpty(finalText)) {
            SocialFeedView.getPostUser(this.socialFeedView).setVisibility(View.GONE);
            return;
        }
        SocialFeedView.getPostUser(this.socialFeedView).setVisibility(View.VISIBLE);
        SocialFeedView.getPostUser(this.socialFeedView).setText(finalText);
        // A new SpanTouchHandler is set on every emission, together with the new text.
        SocialFeedView.getPostUser(this.socialFeedView).setMovementMethod(new SpanTouchHandler());
    }

    @Override
    public void onError(Throwable e) {
        // An error hides the view exactly as empty text does. Nothing is logged.
        SocialFeedView.getPostUser(this.socialFeedView).setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
    }
}
