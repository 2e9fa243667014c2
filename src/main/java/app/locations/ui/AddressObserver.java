/*
 * Receives the formatted address emitted by loadAddress in LocationDetailFragment and, on the main
 * thread, shows it in the fragment's address view; errors are only logged.
 */
package app.locations.ui;

import android.text.TextUtils;
import android.view.View;

import com.cybenex.util.Utilities;

public class AddressObserver implements io.reactivex.Observer<String> {

    private final LocationDetailFragment fragment;

    public AddressObserver(LocationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(String address) {
        // A null or empty address leaves addressView untouched, so it keeps its earlier visibility
        // and text.
        if (!TextUtils.isEmpty(address)) {
            fragment.addressView.setVisibility(View.VISIBLE);
            fragment.addressView.setText(address);
        }
    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }

    @Override
    public void onComplete() {

    }
}
