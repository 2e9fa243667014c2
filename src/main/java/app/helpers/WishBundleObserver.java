/*
 * Launches ActivityWish once for each Bundle an RxJava Observable emits, using the Application
 * held by ApplicationHolder. Stream errors are logged, launch failures are printed, and completion
 * does nothing.
 */
package app.helpers;

import android.os.Bundle;

import com.cybenex.content.wish.ActivityWish;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * RxJava2 Observer that launches ActivityWish with each emitted wish Bundle,
 * using the application context.
 */
public final class WishBundleObserver implements Observer<Bundle> {

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }

    @Override
    public void onNext(Bundle bundle) {
        try {
            // Each emission makes its own launch call, so three bundles lead to three launches.
            ActivityWish.launch(ApplicationHolder.getApplication(), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
