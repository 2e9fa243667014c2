/*
 * RxJava observer that takes a resolved caption string and renders it as markdown into an incoming
 * document holder's caption view, making that view visible first; errors are only logged.
 */
package chat.ui;

import android.view.View;

import com.cybenex.util.Utilities;

public class CaptionObserver implements io.reactivex.Observer<String> {

    public final MessageAdapter.IncomingDocViewHolder holder;

    public CaptionObserver(MessageAdapter.IncomingDocViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(String text) {

        // The caption view becomes visible only when a value arrives, so an error or empty stream
        // leaves its visibility unchanged.
        holder.tvCaption.setVisibility(View.VISIBLE);
        holder.imageLoader.setMarkdown(holder.tvCaption, text);
    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }

    @Override
    public void onComplete() {

    }
}
