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

/**
 * Drives group info, membership, leave and delete requests over the socket. Every error accessor
 * returns the same errorToast, so one observer sees errors from all operations.
 */
public class GroupViewModel extends SurveyViewModel {

    public b.o.y<GroupDetails> groupInfoData = new b.o.y<>();
    public b.o.y<GroupDetails> groupUpdateData = new b.o.y<>();
    public b.o.y<GroupDelete> groupDeleteData = new b.o.y<>();
    public b.o.y<GroupDelete> groupLeaveData = new b.o.y<>();
    public b.o.y<Boolean> participantStatusData = new b.o.y<>();

    public GroupViewModel(Application application) {
        super(application);
    }

    public static b.o.y groupInfoDataOf(GroupViewModel viewModel) {
        return viewModel.groupInfoData;
    }

    public static b.o.y infoErrorOf(GroupViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static b.o.y updateDataOf(GroupViewModel viewModel) {
        return viewModel.groupUpdateData;
    }

    public static b.o.y updateErrorOf(GroupViewModel viewModel) {
        return viewModel.errorToast;
    }

    /**
     * Shared by add, remove, leave and delete replies; false means the action was not permitted.
     */
    public static b.o.y statusDataOf(GroupViewModel viewModel) {
        return viewModel.participantStatusData;
    }

    public static b.o.y removeErrorOf(GroupViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static b.o.y leaveDataOf(GroupViewModel viewModel) {
        return viewModel.groupLeaveData;
    }

    public static b.o.y leaveErrorOf(GroupViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static b.o.y deleteDataOf(GroupViewModel viewModel) {
        return viewModel.groupDeleteData;
    }

    public static b.o.y deleteErrorOf(GroupViewModel viewModel) {
        return viewModel.errorToast;
    }

    public b.o.y<Throwable> getError() {
        return errorToast;
    }

    public b.o.y<GroupDetails> getGroupInfoData() {
        return groupInfoData;
    }

    public b.o.y<GroupDetails> getGroupUpdateData() {
        return groupUpdateData;
    }

    public b.o.y<GroupDelete> getGroupDeleteData() {
        return groupDeleteData;
    }

    public b.o.y<GroupDelete> getGroupLeaveData() {
        return groupLeaveData;
    }

    public b.o.y<Boolean> getParticipantStatus() {
        return participantStatusData;
    }

    /*fetches the group details*/
    public void requestGroupInfo(String roomId) {
        // The catch covers JSON building and socket access, so a failure is only logged and
        // observers get nothing.
        try {
            if (SocketProvider.getSocket().connected()) {
                SocketProvider.getSocket().emit("group-info", buildRoomIdJson(roomId), new GroupInfoAck(this));
            } else {
                // Offline requests fail at once with a toast; nothing is retried when the socket
                // reconnects.
                errorToast.Fa(new ApiException(getApplication().getResources().getString(StringResources.HE_CONNECTION_ERROR_MESSAGE), ErrorType.ERROR_TOAST));
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Builds the request body as {"roomId": roomId}; put throws only for invalid values.
     */
    public final JSONObject buildRoomIdJson(String roomId) throws Exception {
        JSONObject roomIdJson = new JSONObject();
        roomIdJson.put("roomId", roomId);
        return roomIdJson;
    }

    /*deletes the group*/
    public void deleteGroup(JSONObject deleteData) {
        try {
            // The request is logged before the connection check, so unsent requests are logged as
            // well.
            Utilities.e("Delete Group Request", deleteData.toString());
            if (SocketProvider.getSocket().connected()) {
                SocketProvider.getSocket().emit("delete-group",
                        deleteData, new GroupDeleteAck(this));
            } else {
                errorToast.Fa(new ApiException(getApplication().getResources().getString
                        (StringResources.HE_CONNECTION_ERROR_MESSAGE), ErrorType.ERROR_TOAST));
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /*leaves the group*/
    public void leaveGroup(JSONObject leaveData) {
        try {
            // Logged before the connection check, as in deleteGroup.
            Utilities.e("Leave Group Request", leaveData.toString());
            if (SocketProvider.getSocket().connected()) {
                SocketProvider.getSocket().emit("leave-group", leaveData, new GroupLeaveAck(this));
            } else {
                errorToast.Fa(new ApiException(getApplication().getResources().getString(StringResources.HE_CONNECTION_ERROR_MESSAGE), ErrorType.ERROR_TOAST));
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /*Remove the Participant from the group*/
    public void removeParticipant(JSONObject removeData) {
        try {
            Utilities.e("Remove Participant Request", removeData.toString());
            if (SocketProvider.getSocket().connected()) {
                // The reply goes to ParticipantRemoveAck, which writes to the same update data as
                // addition.
                SocketProvider.getSocket().emit("remove-participant",
                        removeData, new ParticipantRemoveAck(this));
            } else {
                errorToast.Fa(new ApiException(getApplication().getResources().getString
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
                // The "add-participant" reply goes to ParticipantUpdateAck.
                SocketProvider.getSocket().emit("add-participant",
                        updateData, new ParticipantUpdateAck(this));
            } else {
                errorToast.Fa(new ApiException(getApplication().getResources().getString
                        (StringResources.HE_CONNECTION_ERROR_MESSAGE), ErrorType.ERROR_TOAST));
            }
        } catch (Exception e) {
            Log(e);
        }
    }
}
