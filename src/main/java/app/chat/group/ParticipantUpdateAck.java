/*
 * Socket.IO acknowledgement for an add-participant request. It logs the reply, parses args[0] with
 * Gson into a GroupDetailResult, and posts the result to the GroupViewModel.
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

public class ParticipantUpdateAck implements Ack {
    private final GroupViewModel viewModel;

    public ParticipantUpdateAck(GroupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Object... args) {
        Utilities.e("Updated Participant", args[0].toString());
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new PostProcessingEnabler()).create();
        GroupDetailResult result = gson.fromJson(args[0].toString(), GroupDetailResult.class);
        // When isEmptyResult() is true, the updated group is posted to groupUpdateData, the same
        // stream the remove-participant reply uses.
        if (result.isEmptyResult()) {
            GroupViewModel.updateDataOf(viewModel).postValue(result.getData());
        } else {
            // A permitted failure posts a generic toast ApiException, where the remove reply uses
            // an error-view one. A reply that is not permitted posts false to
            // participantStatusData.
            if (result.isPermitted())
                GroupViewModel.updateErrorOf(viewModel).postValue(new ApiException
                        (viewModel.getApplication().getResources().getString(StringResources.something_went_wrong),
                                ErrorType.ERROR_TOAST));
            else
                GroupViewModel.statusDataOf(viewModel).postValue(false);
        }
    }
}
