/*
 * Sends group-management requests over the shared Socket.IO connection: info, delete, leave,
 * remove participant and add participant. Each request checks the connection, emits its event with
 * an acknowledgement object built with this view model, and the acknowledgement posts its result
 * through the static ...Of accessors into the LiveData fields below. Every failure message,
 * including the connection error posted when the socket is down, ends up on the inherited
 * errorToast. Each request method catches any Exception and passes it to the inherited Log method.
 */
package app.chat.group;

import android.app.Application;

import app.resources2.StringResources;
import app.base.ui.SurveyViewModel;
import app.chat.socket.SocketProvider;
import app.error.ApiException;
import app.error.ErrorType;

import com.cybenex.chat.new_models.GroupDelete;
import com.cybenex.chat.new_models.GroupDetails;
import com.cybenex.util.Utilities;

import org.json.JSONObject;

public class GroupViewModel extends SurveyViewModel {

    /**
     * Receives group details from the info reply.
     */
    public androidx.lifecycle.MutableLiveData<GroupDetails> groupInfoData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Receives the group after either adding or removing a participant; both participant
     * acknowledgements post here.
     */
    public androidx.lifecycle.MutableLiveData<GroupDetails> groupUpdateData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Receives the parsed delete reply.
     */
    public androidx.lifecycle.MutableLiveData<GroupDelete> groupDeleteData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Receives the parsed leave reply.
     */
    public androidx.lifecycle.MutableLiveData<GroupDelete> groupLeaveData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Receives false when the server reports that a delete, leave, remove or add was not
     * permitted.
     */
    public androidx.lifecycle.MutableLiveData<Boolean> participantStatusData = new androidx.lifecycle.MutableLiveData<>();

    public GroupViewModel(Application application) {
        super(application);
    }

    public static androidx.lifecycle.MutableLiveData groupInfoDataOf(GroupViewModel viewModel) {
        return viewModel.groupInfoData;
    }

    /**
     * The info, update, remove, leave and delete error accessors all return the same errorToast,
     * so observers cannot tell which request failed from the stream alone.
     */
    public static androidx.lifecycle.MutableLiveData infoErrorOf(GroupViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static androidx.lifecycle.MutableLiveData updateDataOf(GroupViewModel viewModel) {
        return viewModel.groupUpdateData;
    }

    public static androidx.lifecycle.MutableLiveData updateErrorOf(GroupViewModel viewModel) {
        return viewModel.errorToast;
    }

    /**
     * One status stream is shared by all four permission-checked replies.
     */
    public static androidx.lifecycle.MutableLiveData statusDataOf(GroupViewModel viewModel) {
        return viewModel.participantStatusData;
    }

    public static androidx.lifecycle.MutableLiveData removeErrorOf(GroupViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static androidx.lifecycle.MutableLiveData leaveDataOf(GroupViewModel viewModel) {
        return viewModel.groupLeaveData;
    }

    public static androidx.lifecycle.MutableLiveData leaveErrorOf(GroupViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static androidx.lifecycle.MutableLiveData deleteDataOf(GroupViewModel viewModel) {
        return viewModel.groupDeleteData;
    }

    public static androidx.lifecycle.MutableLiveData deleteErrorOf(GroupViewModel viewModel) {
        return viewModel.errorToast;
    }

    public androidx.lifecycle.MutableLiveData<Throwable> getError() {
        return errorToast;
    }

    public androidx.lifecycle.MutableLiveData<GroupDetails> getGroupInfoData() {
        return groupInfoData;
    }

    public androidx.lifecycle.MutableLiveData<GroupDetails> getGroupUpdateData() {
        return groupUpdateData;
    }

    public androidx.lifecycle.MutableLiveData<GroupDelete> getGroupDeleteData() {
        return groupDeleteData;
    }

    public androidx.lifecycle.MutableLiveData<GroupDelete> getGroupLeaveData() {
        return groupLeaveData;
    }

    public androidx.lifecycle.MutableLiveData<Boolean> getParticipantStatus() {
        return participantStatusData;
    }

    /*fetches the group details*/
    public void requestGroupInfo(String roomId) {
        try {
            if (SocketProvider.getSocket().connected()) {
                SocketProvider.getSocket().emit("group-info", buildRoomIdJson(roomId), new GroupInfoAck(this));
            } else {
                // When disconnected, a toast-type ApiException with the connection message is
                // posted and nothing is emitted.
                errorToast.postValue(new ApiException(getApplication().getResources().getString(StringResources.HE_CONNECTION_ERROR_MESSAGE), ErrorType.ERROR_TOAST));
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * For example, roomId "abc" gives {"roomId":"abc"}. JSONObject.put declares JSONException,
     * which is why the method declares Exception and its caller wraps it in try/catch.
     */
    public final JSONObject buildRoomIdJson(String roomId) throws Exception {
        JSONObject roomIdJson = new JSONObject();
        roomIdJson.put("roomId", roomId);
        return roomIdJson;
    }

    /*deletes the group*/
    public void deleteGroup(JSONObject deleteData) {
        try {
            // The request body is logged before the connection check, so it is logged even when
            // nothing is sent. A null deleteData would throw here and be caught below.
            Utilities.e("Delete Group Request", deleteData.toString());
            if (SocketProvider.getSocket().connected()) {
                // GroupDeleteAck reads the reply.
                SocketProvider.getSocket().emit("delete-group",
                        deleteData, new GroupDeleteAck(this));
            } else {
                errorToast.postValue(new ApiException(getApplication().getResources().getString
                        (StringResources.HE_CONNECTION_ERROR_MESSAGE), ErrorType.ERROR_TOAST));
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /*leaves the group*/
    public void leaveGroup(JSONObject leaveData) {
        try {
            Utilities.e("Leave Group Request", leaveData.toString());
            if (SocketProvider.getSocket().connected()) {
                // GroupLeaveAck reads the reply.
                SocketProvider.getSocket().emit("leave-group", leaveData, new GroupLeaveAck(this));
            } else {
                errorToast.postValue(new ApiException(getApplication().getResources().getString(StringResources.HE_CONNECTION_ERROR_MESSAGE), ErrorType.ERROR_TOAST));
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /*Remove the Participant from the group*/
    public void removeParticipant(JSONObject removeData) {
        try {
            // Logged before the connection check, as in deleteGroup.
            Utilities.e("Remove Participant Request", removeData.toString());
            if (SocketProvider.getSocket().connected()) {
                // ParticipantRemoveAck posts a success to groupUpdateData.
                SocketProvider.getSocket().emit("remove-participant",
                        removeData, new ParticipantRemoveAck(this));
            } else {
                errorToast.postValue(new ApiException(getApplication().getResources().getString
                        (StringResources.HE_CONNECTION_ERROR_MESSAGE), ErrorType.ERROR_TOAST));
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /*Add the Participant to the group*/
    public void addParticipant(JSONObject updateData) {
        try {
            Utilities.e("Updated Participant Request", updateData.toString());
            if (SocketProvider.getSocket().connected()) {
                // ParticipantUpdateAck also posts a success to groupUpdateData, so add and remove
                // share one result stream.
                SocketProvider.getSocket().emit("add-participant",
                        updateData, new ParticipantUpdateAck(this));
            } else {
                errorToast.postValue(new ApiException(getApplication().getResources().getString
                        (StringResources.HE_CONNECTION_ERROR_MESSAGE), ErrorType.ERROR_TOAST));
            }
        } catch (Exception e) {
            Log(e);
        }
    }
}
