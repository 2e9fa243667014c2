/*
 * Observer that makes an incoming media holder's caption visible and renders each received string
 * into it as markdown through the holder's image loader. Errors are only logged.
 */
package chat.ui;

import android.view.View;

import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MTxtCaptionSubscriber implements Observer<String> {

    private final MessageAdapter.IncomingMediaViewHolder holder;

    public MTxtCaptionSubscriber(MessageAdapter.IncomingMediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * The caption is shown before rendering, so a hidden caption appears once text arrives.
     */
    @Override
    public void onNext(String renderedMessage) {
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
