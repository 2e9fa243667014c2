/*
 * Completion observer paired with ContentUpdateAction: once the update has run, it redraws the
 * fragment's content list for the actions that change it, and it routes errors to the fragment's
 * reporter.
 */
package app.feed;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;

public class ContentActionObserver implements CompletableObserver {
    public final int action;
    public final ContentReceiver receiver;
    public ContentActionObserver(ContentReceiver contentReceiver, int action) {
        this.receiver = contentReceiver;
        this.action = action;
    }
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onComplete() {
        try {
            // Only actions 9 and 11 trigger a full redraw; other action codes leave the adapter
            // alone, and redraw failures are only printed.
            if (this.action == 9 || this.action == 11) {
                RecognitionFragment.getContentAdapter(this.receiver.fragment).notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        RecognitionFragment.reportError(this.receiver.fragment, throwable);
    }
}
