/*
 * Receives a finished wish Bundle from an RxJava Single and opens ActivityWish only while
 * OverlayHelper reports the given activity as on the home dashboard. The launch uses the
 * Application from ApplicationHolder rather than the activity. Errors from the Single are logged
 * through Utilities, and launch errors are printed.
 */
package app.helpers;

import android.app.Activity;
import android.os.Bundle;

import app.overlay.OverlayHelper;

import com.cybenex.content.wish.ActivityWish;
import com.cybenex.util.Utilities;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * RxJava2 SingleObserver that launches ActivityWish only when the check on the given
 * Activity passes.
 */
public final class WishBundleActivityObserver implements SingleObserver<Bundle> {

    /** The Activity checked before launching. */
    public final Activity activity;

    public WishBundleActivityObserver(Activity activity) {
        this.activity = activity;
    }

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
            if (OverlayHelper.isOnHomeDashboard(this.activity)) {
                // This throws if ApplicationHolder was never initialized; the catch below prints
                // it and no launch happens.
                ActivityWish.launch(ApplicationHolder.getApplication(), bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
