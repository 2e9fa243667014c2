/*
 * Resends messages that were not sent earlier. For each MessageHistory in the list from a Maybe,
 * it builds JSON with the view model's buildMessageJson. It then passes that JSON, along with
 * messageOf(viewModel), to the repository's handleIncomingMessage.
 */
package app.chat.group;

import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.util.Utilities;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class UnsentMessagesObserver implements MaybeObserver<List<MessageHistory>> {
    private final ChatRoomViewModel viewModel;

    public UnsentMessagesObserver(ChatRoomViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List<MessageHistory> historyList) {
        try {
            // Logs the list size, including zero.
            Utilities.e("UnSentSize", String.valueOf(historyList.size()));
            if (!historyList.isEmpty()) /*Send all the unsent message now*/ {
                // Messages are handed over one at a time in list order. An exception on one ends
                // the loop, so later messages are not sent in this pass, and the error goes to
                // logMessageError.
                for (MessageHistory unsentMsg : historyList) {
                    ChatRoomViewModel.repositoryOf(viewModel).handleIncomingMessage(viewModel.buildMessageJson(unsentMsg),
                            ChatRoomViewModel.messageOf(viewModel));
                }
            }
        } catch (Exception e) {
            ChatRoomViewModel.logMessageError(viewModel, e);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors from the Maybe itself go to logLoadError.
        ChatRoomViewModel.logLoadError(viewModel, e);
    }

    @Override
    public void onComplete() {

    }
}
