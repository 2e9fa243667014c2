/*
 * Socket.IO acknowledgement for a leave-group request. It logs the reply, parses args[0] with Gson
 * into a GroupDeleteResult, and publishes the outcome on the GroupViewModel's LiveData.
 */
package app.chat.group;

import app.resources2.StringResources;
import app.error.ApiException;
import app.error.ErrorType;

import com.github.nkzawa.socketio.client.Ack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cybenex.chat.new_models.GroupDeleteResult;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.util.Utilities;

public class GroupLeaveAck implements Ack {
    private final GroupViewModel viewModel;

    public GroupLeaveAck(GroupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Object... args) {
        Utilities.e("Leave Group", args[0].toString());
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new PostProcessingEnabler()).create();
        GroupDeleteResult result = gson.fromJson(args[0].toString(), GroupDeleteResult.class);
        // When isEmptyResult() is true, the parsed data is posted to groupLeaveData.
        if (result.isEmptyResult()) {
            GroupViewModel.leaveDataOf(viewModel).postValue(result.getData());
        } else {
            // A permitted failure posts a generic error-view ApiException, whereas the delete
            // reply uses a toast. A reply that is not permitted posts false to the shared
            // participantStatusData.
            if (result.isPermitted())
                GroupViewModel.leaveErrorOf(viewModel).postValue(new ApiException
                        (viewModel.getApplication().getResources().getString(StringResources.something_went_wrong),
                                ErrorType.ERROR_VIEW));
            else
                GroupViewModel.statusDataOf(viewModel).postValue(false);
        }
    }
}
