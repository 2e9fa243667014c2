/*
 * View model for creating and editing a group over the shared Socket.IO connection. createGroup
 * and updateGroup emit "create-group" and "update-group" with the caller's JSON. Each hands the
 * reply to a callback object built with this view model, and the static ...Of accessors give those
 * callbacks access to the LiveData fields. When the socket is not connected, nothing is sent and
 * an error-view ApiException carrying the connection message is posted to the inherited
 * errorToast.
 */
package app.chat.group;

import android.app.Application;

import app.resources2.StringResources;
import app.base.ui.SurveyViewModel;
import app.chat.socket.SocketProvider;
import app.error.ApiException;
import app.error.ErrorType;

import com.cybenex.chat.new_models.CreateGroupResult;
import com.cybenex.chat.new_models.GroupDetailResult;
import com.cybenex.util.Utilities;

import org.json.JSONObject;

public class GroupEditViewModel extends SurveyViewModel {
    /**
     * Holds the group details delivered for editing.
     */
    public androidx.lifecycle.MutableLiveData<GroupDetailResult> groupDetailData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Holds the reply to a create-group request.
     */
    public androidx.lifecycle.MutableLiveData<CreateGroupResult> createGroupData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Holds whether an update succeeded.
     */
    public androidx.lifecycle.MutableLiveData<Boolean> updateStatusData = new androidx.lifecycle.MutableLiveData<>();


    public GroupEditViewModel(Application application) {
        super(application);
    }

    /**
     * The static accessors return raw-typed MutableLiveData, so the compiler does not check the
     * type of what a caller posts through them.
     */
    public static androidx.lifecycle.MutableLiveData groupDetailDataOf(GroupEditViewModel viewModel) {
        return viewModel.groupDetailData;
    }

    /**
     * detailErrorOf and createErrorOf both return the same errorToast, so detail and create
     * failures arrive on one stream, together with connection errors.
     */
    public static androidx.lifecycle.MutableLiveData detailErrorOf(GroupEditViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static androidx.lifecycle.MutableLiveData updateStatusOf(GroupEditViewModel viewModel) {
        return viewModel.updateStatusData;
    }

    public static androidx.lifecycle.MutableLiveData createGroupDataOf(GroupEditViewModel viewModel) {
        return viewModel.createGroupData;
    }

    public static androidx.lifecycle.MutableLiveData createErrorOf(GroupEditViewModel viewModel) {
        return viewModel.errorToast;
    }

    public androidx.lifecycle.MutableLiveData<Boolean> getUpdateStatus() {
        return updateStatusData;
    }

    public androidx.lifecycle.MutableLiveData<CreateGroupResult> getCreateGroupResult() {
        return createGroupData;
    }

    public androidx.lifecycle.MutableLiveData<Throwable> getError() {
        return errorToast;
    }

    public androidx.lifecycle.MutableLiveData<GroupDetailResult> getGroupDetailResult() {
        return groupDetailData;
    }
    /*Request for creating new group*/
    public void createGroup(JSONObject createGroup) {
        if (SocketProvider.getSocket().connected()) {
            // Logs the full request body before sending.
            Utilities.e("CreateGroup-Request", createGroup.toString());
            SocketProvider.getSocket().emit("create-group", createGroup, (new GroupCreateCallback(this)));
        } else {
            // Uses ERROR_VIEW, whereas GroupViewModel reports the same disconnected case as
            // ERROR_TOAST.
            errorToast.postValue(new ApiException(getApplication().getResources().getString
                    (StringResources.HE_CONNECTION_ERROR_MESSAGE), ErrorType.ERROR_VIEW));
        }
    }

    /*Request for updating the group data*/
    public void updateGroup(JSONObject updateGroup) {
        if (SocketProvider.getSocket().connected()) {
            Utilities.e("UpdateGroup-Request", updateGroup.toString());
            SocketProvider.getSocket().emit("update-group",
                    updateGroup, (new GroupUpdateCallback(this)));
        } else {
            errorToast.postValue(new ApiException(getApplication().getResources().getString
                    (StringResources.HE_CONNECTION_ERROR_MESSAGE), ErrorType.ERROR_VIEW));
        }
    }

}
