/*
 * Observer that makes an outgoing document holder's caption visible and renders each emitted
 * string into it as markdown through the holder's image loader. Errors are logged and nothing
 * more.
 */
package chat.ui;

import android.view.View;

import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TvCaptionSubscriber implements Observer<String> {

    private final MessageAdapter.OutgoingDocViewHolder holder;

    public TvCaptionSubscriber(MessageAdapter.OutgoingDocViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String renderedMessage) {
        // Visibility is set on every emission, so a caption hidden earlier shows again once text
        // arrives.
        holder.tvCaption.setVisibility(View.VISIBLE);
        holder.imageLoader.setMarkdown(holder.tvCaption, renderedMessage);
    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }

    @Override
    public void onComplete() {

    }
}
