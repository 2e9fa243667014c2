/*
 * Error mapper for an RxJava chain: it logs the Throwable through the view model's send-error
 * logger and returns null as the replacement JSONObject.
 */
package app.chat.group;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public class ErrorLogFunction implements Function<Throwable, JSONObject> {

    private final ChatRoomViewModel viewModel;

    public ErrorLogFunction(ChatRoomViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public JSONObject apply(Throwable throwable) throws Exception {
        ChatRoomViewModel.logSendError(viewModel, throwable);
        return null;
    }
}
