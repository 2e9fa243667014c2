/*
 * Takes the celebration message that WishViewModel.prepareContent emits and posts it to the view
 * model's title LiveData, where activity observers pick it up.
 */
package app.wish.ui;

import android.text.TextUtils;

import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ContentSubscriber implements Observer<String> {

    public final WishViewModel viewModel;

    public ContentSubscriber(WishViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String s) {
        // Null or empty strings are dropped, so the title keeps its previous value.
        if (!TextUtils.isEmpty(s)) {
            WishViewModel.titleLiveDataOf(viewModel).postValue(s);
        }
    }

    @Override
    public void onError(Throwable e) {
        // On error nothing is posted; the throwable is only logged.
        Utilities.Log(e);
    }

    @Override
    public void onComplete() {

    }
}
