/*
 * Receives the resolved text of an outgoing message from an RxJava stream and renders it as
 * markdown through the holder's imageLoader. Subscription and completion need no handling.
 */
package chat.ui;

import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Renders the resolved outgoing message text into tvMessage. Failures are logged only and leave
 * the view as it was.
 */
public class OutgoingTextSubscriber implements Observer<String> {

    private final MessageAdapter.OutgoingTextViewHolder holder;

    public OutgoingTextSubscriber(MessageAdapter.OutgoingTextViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String renderedMessage) {
        // Each value replaces the text, so only the last emission stays on screen.
        holder.imageLoader.setMarkdown(holder.tvMessage, renderedMessage);
    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }

    @Override
    public void onComplete() {

    }
}
