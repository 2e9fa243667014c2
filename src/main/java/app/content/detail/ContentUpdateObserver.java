/*
 * On completion, tells the list adapter which row changed, using the index that
 * ContentUpdateAction left in the shared positions array. Codes 9, 14, 15 and 16 refresh that
 * single item, and code 10 announces an insert at that index. A negative index means no row
 * matched and nothing is redrawn.
 */
package app.content.detail;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;

public class ContentUpdateObserver implements CompletableObserver {

    public final ContentListActionReceiver receiver;
    /**
     * The same array the action writes to. The action sets element 0 only on a match or insert, so
     * the caller must seed it with a negative value to mean no change.
     */
    public final int[] positions;
    public final int action;

    public ContentUpdateObserver(ContentListActionReceiver receiver, int action, int[] positions) {
        this.receiver = receiver;
        this.action = action;
        this.positions = positions;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        try {
            if (action == 9) {
                if (positions[0] >= 0) {
                    // Passes the list's current item at that index, which the action already
                    // edited in place.
                    ContentListFragment.getAdapter(receiver.fragment).updateItem(positions[0], ContentListFragment.getContents(receiver.fragment).get(positions[0]));
                }
            } else if (action == 14 || action == 15 || action == 16) {
                if (positions[0] >= 0) {
                    ContentListFragment.getAdapter(receiver.fragment).updateItem(positions[0], ContentListFragment.getContents(receiver.fragment).get(positions[0]));
                }
            } else if (action == 10) {
                if (positions[0] >= 0) {
                    ContentListFragment.getAdapter(receiver.fragment).notifyItemInserted(positions[0]);
                }
            }
        } catch (Exception e) {
            // Adapter failures are only printed, not logged through the fragment; the completable
            // has already finished at this point.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors from the completable itself go to the fragment's action-error log.
        ContentListFragment.logActionError(receiver.fragment, e);
    }
}
