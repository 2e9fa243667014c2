/*
 * Completable observer holding a chat presenter that only logs errors through the utility logger;
 * subscription and completion are no-ops, so it cannot dispose the work it watches.
 */
package app.chat.handlers;

import com.cybenex.util.Utilities;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class PresenterErrorObserver implements CompletableObserver {
    private final ChatManager presenter;

    public PresenterErrorObserver(ChatManager presenter) {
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
