/*
 * Finishes an anniversary list update: once ContentUpdateTask has run, it redraws the row whose
 * index sits in the shared one-element array, and it logs stream errors through the fragment.
 */
package app.feed;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class AnniversaryItemChangeObserver implements CompletableObserver {

    public final ContentActionReceiver receiver;

    public final int action;

    public final int[] resultHolder;

    public AnniversaryItemChangeObserver(ContentActionReceiver receiver, int action, int[] resultHolder) {
        this.receiver = receiver;
        this.action = action;
        this.resultHolder = resultHolder;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        try {

            // Only action 9 redraws a row, and the entry passed in is the one already changed in
            // place. Exceptions here are printed and not rethrown.
            if (action == 9 && resultHolder[0] >= 0){
                AnniversaryFragment.getAdapter(receiver.fragment).updateItem(resultHolder[0], AnniversaryFragment.getContents(receiver.fragment).get(resultHolder[0]));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        AnniversaryFragment.logRefreshError(receiver.fragment, e);
    }
}
