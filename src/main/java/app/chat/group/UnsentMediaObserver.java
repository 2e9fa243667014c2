package app.chat.group;

import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.util.Utilities;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONObject;

public class UnsentMediaObserver implements MaybeObserver<List<MessageHistory>> {

    public final ChatRoomViewModel viewModel;

    public UnsentMediaObserver(ChatRoomViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onSuccess(List<MessageHistory> historyList) {
        try {
            Utilities.e("UploadedButUnsentMediaMessageSize", String.valueOf(historyList.size()));
            if (!historyList.isEmpty()) {
                for (MessageHistory item : historyList) {
                    JSONObject messageObj = this.viewModel.buildMessageJson(item);
                    ChatRoomViewModel.repositoryOf(this.viewModel).handleIncomingMessage(messageObj, ChatRoomViewModel.messageOf(this.viewModel));
                }
            }
        } catch (Exception e) {
            ChatRoomViewModel.logUploadError(this.viewModel, e);
        }
    }

    @Override
    public void onError(Throwable e) {
        ChatRoomViewModel.logPollError(this.viewModel, e);
    }

    @Override
    public void onComplete() {}
}
