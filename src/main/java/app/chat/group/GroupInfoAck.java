/*
 * Socket.IO acknowledgement for a group-info request. It logs the reply and parses args[0] with
 * Gson, using the post-processing adapter factory, into a GroupDetailResult. The result goes to
 * the GroupViewModel's info LiveData or its errorToast.
 */
package app.chat.group;

import app.resources2.StringResources;
import app.error.ApiException;
import app.error.ErrorType;

import com.github.nkzawa.socketio.client.Ack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cybenex.chat.new_models.GroupDetailResult;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.util.Utilities;

public class GroupInfoAck implements Ack {
    private final GroupViewModel viewModel;

    public GroupInfoAck(GroupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Object... args) {
        Utilities.e("Group-Info", args[0].toString());
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(
                new PostProcessingEnabler()).create();
        GroupDetailResult result = gson.fromJson(args[0].toString(), GroupDetailResult.class);
        // When isEmptyResult() is true, the parsed group details are posted to groupInfoData.
        if (result.isEmptyResult()) {
            GroupViewModel.groupInfoDataOf(viewModel).postValue(result.getData());
        } else {
            // Every other result posts a generic error-view ApiException. Unlike the delete and
            // leave replies, there is no permission branch and no participant-status update.
            GroupViewModel.infoErrorOf(viewModel).postValue(new ApiException(viewModel.getApplication().getResources().getString
                    (StringResources.something_went_wrong), ErrorType.ERROR_VIEW));
        }
    }
}
