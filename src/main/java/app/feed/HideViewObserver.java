/*
 * Hides the fragment's balloon animation view with GONE, so it also gives up its layout space,
 * once the source emits; the emitted value, the subscription and errors are ignored.
 */
package app.feed;

import android.view.View;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class HideViewObserver implements SingleObserver<Long> {
    public final RecognitionFragment fragment;

    public HideViewObserver(RecognitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Long aLong) {
        RecognitionFragment.getBalloonAnimationView(fragment).setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {

    }
}
