/*
 * Fetches which users have seen a given group message. requestMessageStatus wraps the id as
 * {"messageId": id} and emits "message-status-group" over the shared socket. MessageInfoAck then
 * posts the user list to messageUsersData, or an error to the inherited errorToast. When the
 * socket is not connected, a toast-type connection error is posted instead, and any exception
 * raised while building or sending the request is passed to Log.
 */
package app.chat.group;

import android.app.Application;

import app.resources2.StringResources;
import app.base.ui.SurveyViewModel;
import app.chat.socket.SocketProvider;
import app.error.ApiException;
import app.error.ErrorType;

import com.cybenex.base.model.UserData;
import com.cybenex.util.Utilities;

import java.util.List;

import org.json.JSONObject;

public class MessageInfoViewModel extends SurveyViewModel {
    /**
     * Holds the users returned for the last requested message.
     */
    public androidx.lifecycle.MutableLiveData<List<UserData>> messageUsersData = new androidx.lifecycle.MutableLiveData<>();

    public MessageInfoViewModel(Application application) {
        super(application);
    }

    public static androidx.lifecycle.MutableLiveData messageUsersDataOf(MessageInfoViewModel viewModel) {
        return viewModel.messageUsersData;
    }

    /**
     * Returns errorToast, which carries both connection errors and empty-data errors.
     */
    public static androidx.lifecycle.MutableLiveData errorDataOf(MessageInfoViewModel viewModel) {
        return viewModel.errorToast;
    }

    public androidx.lifecycle.MutableLiveData<List<UserData>> getMessageUsersData() {
        return messageUsersData;
    }

    public androidx.lifecycle.MutableLiveData<Throwable> getError() {
        return errorToast;
    }

    /*Fetches the details of the seen users in a group*/
    public void requestMessageStatus(String msgId) {
        try {
            if (SocketProvider.getSocket().connected()) {
                // The JSON is built before sending, so a failure in buildMessageIdJson skips the
                // emit and goes to the catch.
                SocketProvider.getSocket().emit("message-status-group", buildMessageIdJson(msgId), new MessageInfoAck(this));
            } else {
                errorToast.postValue(new ApiException(getApplication().getResources().getString(StringResources.HE_CONNECTION_ERROR_MESSAGE), ErrorType.ERROR_TOAST));
            }

        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * For example, msgId "m1" gives {"messageId":"m1"}. The object is logged before it is
     * returned.
     */
    public final JSONObject buildMessageIdJson(String msgId) throws Exception {
        JSONObject messageIdJson = new JSONObject();
        messageIdJson.put("messageId", msgId);
        Utilities.e("Message Info Request", messageIdJson.toString());
        return messageIdJson;
    }


}
