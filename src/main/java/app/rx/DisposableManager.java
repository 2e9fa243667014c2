/*
 * Keeps one static CompositeDisposable for RxJava subscriptions. getComposite creates a new one
 * whenever the current one is null or already disposed.
 */
package app.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableManager {
    public static CompositeDisposable compositeDisposable;

    public DisposableManager() {
    }

    public static CompositeDisposable getComposite() {
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }

        return compositeDisposable;
    }

    public static void add(Disposable d) {
        getComposite().add(d);
    }

    /**
     * After dispose, the container is finished; the next call builds a fresh one. clear, by
     * contrast, disposes the contents and keeps the container usable.
     */
    public static void dispose() {
        getComposite().dispose();
    }

    public static void clear() {
        getComposite().clear();
    }
}
