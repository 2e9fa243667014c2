/*
 * Receives the resolved caption string from an RxJava stream and renders it as markdown into the
 * outgoing image row's caption view, through the holder's imageLoader. Subscription and completion
 * need no handling.
 */
package chat.ui;

import android.view.View;

import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows the outgoing image caption after mention resolution. Errors are only logged and leave the
 * caption's visibility as it was.
 */
public class OutgoingImageCaptionSubscriber implements Observer<String> {

    private final MessageAdapter.OutgoingImageViewHolder holder;

    public OutgoingImageCaptionSubscriber(MessageAdapter.OutgoingImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String renderedMessage) {
        // Made visible on every value, so the caption view shows even for an empty string; each
        // later value replaces the text.
        holder.mTxtCaption.setVisibility(View.VISIBLE);
        holder.imageLoader.setMarkdown(holder.mTxtCaption, renderedMessage);
    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }

    @Override
    public void onComplete() {

    }
}
