/*
 * Forwards String values from an RxJava stream into the view model's last-seen LiveData and
 * ignores values of any other type. Stream errors go to the view model's room-error logger.
 */
package app.chat.group;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChatStringObserver implements Observer<Object> {
    private final ChatRoomViewModel viewModel;

    public ChatStringObserver(ChatRoomViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object value) {
        // postValue can be called from any thread, so values emitted on a background scheduler
        // still reach main-thread observers.
        if (value instanceof String)
            ChatRoomViewModel.lastSeenOf(viewModel).postValue((String) value);
    }

    @Override
    public void onError(Throwable e) {
        ChatRoomViewModel.logRoomError(viewModel, e);
    }

    @Override
    public void onComplete() {

    }
}
