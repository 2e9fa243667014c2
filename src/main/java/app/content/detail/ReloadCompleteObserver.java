package app.content.detail;

import e.a.b.b_2;

public class ReloadCompleteObserver implements e.a.c_2 {

    private final ContentActionReceiver receiver;
    private final int actionType;

    public ReloadCompleteObserver(ContentActionReceiver receiver, int actionType) {
        this.receiver = receiver;
        this.actionType = actionType;
    }

    @Override
    public void onSubscribe(b_2 d) {

    }

    @Override
    public void onComplete() {
        try {
            if (actionType == 9) {
                RecognitionDetailFragment.refreshContent(receiver.fragment, RecognitionDetailFragment.getContent(receiver.fragment));
                RecognitionDetailFragment.bindLikeFromPage(receiver.fragment, RecognitionDetailFragment.getContent(receiver.fragment));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        RecognitionDetailFragment.logErrorOnLike(receiver.fragment, e);
    }
}
