/*
 * Handles one optional JSON result of message ids. When it holds a non-empty "messageIds" array,
 * it passes the whole object to the repository's requestMessageStatus.
 */
package app.chat.group;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class ReadReceiptObserver implements MaybeObserver<JSONObject> {
    private final ChatRoomViewModel viewModel;

    public ReadReceiptObserver(ChatRoomViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(JSONObject messageIds) {
        try {
            // A missing key or an empty array sends nothing. Any exception thrown while reading
            // the JSON is caught and logged through logUnreadError.
            if (messageIds.has("messageIds") && messageIds.getJSONArray("messageIds").length() > 0) {
                ChatRoomViewModel.repositoryOf(viewModel).requestMessageStatus(messageIds);
            }
        } catch (Exception e) {
            ChatRoomViewModel.logUnreadError(viewModel, e);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors from the Maybe itself go to logSyncError rather than the parsing logger.
        ChatRoomViewModel.logSyncError(viewModel, e);
    }

    @Override
    public void onComplete() {

    }
}
