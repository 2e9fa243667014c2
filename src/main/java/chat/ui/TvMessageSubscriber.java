/*
 * Observer that renders each emitted string as markdown into an incoming text holder's message
 * view through its image loader. Errors are logged only.
 */
package chat.ui;

import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TvMessageSubscriber implements Observer<String> {

    private final MessageAdapter.IncomingTextViewHolder holder;

    public TvMessageSubscriber(MessageAdapter.IncomingTextViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String renderedMessage) {
        // The view's visibility is left as it is; only the content is replaced.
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
