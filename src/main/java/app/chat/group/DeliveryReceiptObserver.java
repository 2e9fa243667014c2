/*
 * Handles one optional JSON result of message ids. When it holds a non-empty "messageIds" array,
 * it asks the view model's repository to mark those messages read, passing the application as
 * context.
 */
package app.chat.group;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class DeliveryReceiptObserver implements MaybeObserver<JSONObject> {
    private final ChatRoomViewModel viewModel;

    public DeliveryReceiptObserver(ChatRoomViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(JSONObject messageIds) {
        try {
            // A null result, a missing key or an empty array does nothing. A failure inside
            // getJSONArray is caught and sent to the typing-error logger.
            if (messageIds != null && messageIds.has("messageIds") &&
                    messageIds.getJSONArray("messageIds").length() > 0)
                ChatRoomViewModel.repositoryOf(viewModel).markMessagesRead(viewModel.getApplication(), messageIds);
        } catch (Exception e) {
            ChatRoomViewModel.logTypingError(viewModel, e);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors from the Maybe itself go to a different logger than parsing errors.
        ChatRoomViewModel.logAttachError(viewModel, e);
    }

    @Override
    public void onComplete() {

    }
}
