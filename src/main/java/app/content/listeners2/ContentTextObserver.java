/*
 * RxJava observer that turns each emitted like-summary string into the ContentView's like-summary
 * row. A non-empty string is written to the summary text, and the row takes its visibility from
 * content.getLikeCountVisibility(). TextUtils.isEmpty treats both null and "" as empty, and either
 * one hides the row. Errors are only logged.
 */
package app.content.listeners2;

import android.text.TextUtils;
import android.view.View;

import com.cybenex.content.new_models.Content;
import com.cybenex.content.views.ContentView;
import com.cybenex.util.Utilities;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class ContentTextObserver implements Observer<String> {

    public final ContentView contentView;
    public final Content content;

    public ContentTextObserver(ContentView contentView, Content content) {
        this.contentView = contentView;
        this.content = content;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String likeSummary) {
        if(!TextUtils.isEmpty(likeSummary)) {
            ContentView.getLikeUserSummaryText(contentView).setText(likeSummary);
            ContentView.getLikeSummaryLayout(contentView).setVisibility(content.getLikeCountVisibility());
        }else
            ContentView.getLikeSummaryLayout(contentView).setVisibility(View.GONE);
        // Runs after either branch, once the row's visibility is settled, so the comment section
        // is refreshed on every emission.
        contentView.updateCommentSection();
    }

    @Override
    public void onError(Throwable t) {
        Utilities.Log(t);
    }

    @Override
    public void onComplete() {

    }
}
