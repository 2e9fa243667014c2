/*
 * RxJava observer that shows a like summary on a ContentDetailFragment. A non-empty string fills
 * the summary text and gives its layout the visibility stored on the content; a null or empty
 * string hides the layout. Failures inside onNext go to logPriceError and stream errors go to
 * Utilities.Log, while subscription and completion are ignored.
 */
package app.content.detail;

import android.text.TextUtils;
import android.view.View;

import com.cybenex.content.new_models.Content;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FlagTextSubscriber implements Observer<String> {

    private final ContentDetailFragment fragment;
    private final Content content;

    public FlagTextSubscriber(ContentDetailFragment fragment,Content content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onSubscribe(Disposable d) { }

    @Override
    public void onNext(String likeText) {
        try {
            if(!TextUtils.isEmpty(likeText)){
                fragment.getLikeSummaryText().setText(likeText);
                fragment.getLikeSummaryLayout().setVisibility(content.getLikeCountVisibility());
            }else{
                fragment.getLikeSummaryLayout().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            fragment.logPriceError(e);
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
