/*
 * RxJava observer that sets each emitted string as the recognition fragment's toolbar title and
 * logs errors; subscription and completion take no action.
 */
package app.feed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class StringSubscriber implements Observer<String> {
    public final RecognitionFragment recognitionFragment;

    public StringSubscriber(RecognitionFragment recognitionFragment) {
        this.recognitionFragment = recognitionFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String s) {
        RecognitionFragment.setToolbarTitle(recognitionFragment, s);
    }

    @Override
    public void onError(Throwable e) {
        RecognitionFragment.logSubscriptionError(recognitionFragment, e);
    }

    @Override
    public void onComplete() {

    }
}
