/*
 * Socket.IO acknowledgement for a message-status request. It logs the reply and parses args[0]
 * with Gson into a MessageInfoResult. On success it posts the user list to the view model.
 * Otherwise it posts an error-view AppException built from the empty_data string.
 */
package app.chat.group;

import app.resources2.StringResources;
import app.error.AppException;
import app.error.ErrorType;

import com.github.nkzawa.socketio.client.Ack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cybenex.chat.new_models.MessageInfoResult;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.util.Utilities;

public class MessageInfoAck implements Ack {
    private final MessageInfoViewModel viewModel;

    public MessageInfoAck(MessageInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Object... args) {
        Utilities.e("Message Info", args[0].toString());
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new PostProcessingEnabler()).create();
        MessageInfoResult result = gson.fromJson(args[0].toString(), MessageInfoResult.class);
        // This reply is judged by isSuccess(), unlike the group replies, which use
        // isEmptyResult().
        if (result.isSuccess()) {
            MessageInfoViewModel.messageUsersDataOf(viewModel).postValue(result.getUserData());
        } else {
            // Posts an AppException, not an ApiException, so observers that check the error type
            // see a different class here.
            MessageInfoViewModel.errorDataOf(viewModel).postValue(new AppException(viewModel.getApplication().getResources().getString
                    (StringResources.empty_data), ErrorType.ERROR_VIEW));
        }
    }
}
