package app.chat.handlers;

import com.cybenex.util.Utilities;

import e.a.CompletableObserver;
import e.a.b.Disposable;

/**
 * Observer for presenter-side Completables; only errors are logged.
 */
public class PresenterErrorObserver implements CompletableObserver {
    /**
     * Held but not read by any callback.
     */
    private final ChatPresenter presenter;

    public PresenterErrorObserver(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }

    @Override
    public void onComplete() {

    }
}
