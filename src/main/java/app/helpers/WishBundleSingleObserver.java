package app.helpers;

import android.os.Bundle;

import com.cybenex.content.wish.ActivityWish;
import com.cybenex.util.Utilities;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * RxJava2 SingleObserver that launches ActivityWish with the given wish Bundle,
 * using the application context.
 *
 * This is the SingleObserver counterpart of WishBundleObserver.
 */
public final class WishBundleSingleObserver implements SingleObserver<Bundle> {

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Bundle bundle) {
        try {
            // This launches with the application context. If the holder is uninitialized, the
            // exception is caught and the launch is skipped.
            ActivityWish.launch(ApplicationHolder.getApplication(), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
