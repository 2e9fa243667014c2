/*
 * Completion side of ContentActionReceiver. After ContentUpdateTask has updated the held content,
 * code 9 refreshes RecognitionDetailFragment's content view and rebinds its like area.
 */
package app.content.detail;

import io.reactivex.disposables.Disposable;

public class ReloadCompleteObserver implements io.reactivex.CompletableObserver {

    private final ContentActionReceiver receiver;
    private final int actionType;

    public ReloadCompleteObserver(ContentActionReceiver receiver, int actionType) {
        this.receiver = receiver;
        this.actionType = actionType;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        try {
            if (actionType == 9) {
                // The refresh runs before the like binding; other codes, including -1, do nothing.
                RecognitionDetailFragment.refreshContent(receiver.fragment, RecognitionDetailFragment.getContent(receiver.fragment));
                RecognitionDetailFragment.bindLikeFromPage(receiver.fragment, RecognitionDetailFragment.getContent(receiver.fragment));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Reached only for throwables that escape the task's own catch of Exception.
        RecognitionDetailFragment.logErrorOnLike(receiver.fragment, e);
    }
}
