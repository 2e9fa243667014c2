/*
 * Hides the balloon view when its Long source succeeds. The emitted value is ignored. An error is
 * dropped without action, so the balloon stays visible.
 */
package app.wish.ui;

import android.view.View;

import com.cybenex.content.wish.ActivityWish;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class ProgressHider implements SingleObserver<Long> {
    public final ActivityWish wish;

    public ProgressHider(ActivityWish wish) {
        this.wish = wish;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Long aLong) {
        ActivityWish.getBalloonView(wish).setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {

    }
}
