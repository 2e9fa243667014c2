/*
 * Receives the result of InteractionPresenter.loadData and forwards it to that presenter's view,
 * tagged with the presenter's position. It reaches the view and the stored model through the
 * presenter's static accessors. Results arrive on the Android main thread, because loadData
 * observes there. A non-null model goes to onItemLoaded, while a null model or an error goes to
 * onItemLoadFailed.
 */
package app.interactions.presenter;

import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.util.Utilities;

import io.reactivex.disposables.Disposable;

public class InteractionObserver implements io.reactivex.Observer<InteractionDetailsModel> {

    public final InteractionPresenter presenter;

    public InteractionObserver(InteractionPresenter ip) {
        this.presenter = ip;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(InteractionDetailsModel inter) {
        if (inter != null) {
            InteractionPresenter.getView(presenter).onItemLoaded(inter, presenter.getCurrentPosition());
        } else {
            InteractionPresenter.getView(presenter).onItemLoadFailed(inter, presenter.getCurrentPosition());
        }
    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
        // No fresh model exists on error, so the view receives the presenter's previously stored
        // interaction together with the presenter's current position.
        InteractionPresenter.getView(presenter).onItemLoadFailed(InteractionPresenter.getInteraction(presenter), presenter.getCurrentPosition());
    }

    @Override
    public void onComplete() {
    }
}
