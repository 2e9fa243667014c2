/*
 * Error mapper for an RxJava chain: it logs the Throwable through the view model's URL-preview
 * error logger and returns null as the replacement JSONObject.
 */
package app.chat.group;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public class ErrorNotifyFunction implements Function<Throwable, JSONObject> {
    private final ChatRoomViewModel viewModel;

    public ErrorNotifyFunction(ChatRoomViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public JSONObject apply(Throwable throwable) throws Exception {
        ChatRoomViewModel.logUrlPreviewError(viewModel, throwable);
        return null;
    }
}
