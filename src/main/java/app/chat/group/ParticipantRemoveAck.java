/*
 * Socket.IO acknowledgement for a remove-participant request. It logs the reply and parses args[0]
 * with Gson into a GroupDetailResult. It then posts the updated group, an error, or a
 * not-permitted status to the GroupViewModel.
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

public class ParticipantRemoveAck implements Ack {
    private final GroupViewModel viewModel;

    public ParticipantRemoveAck(GroupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Object... args) {
        Utilities.e("Remove Participant", args[0].toString());
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new PostProcessingEnabler()).create();
        GroupDetailResult result = gson.fromJson(args[0].toString(), GroupDetailResult.class);
        // When isEmptyResult() is true, the updated group goes to groupUpdateData, the same
        // LiveData the add-participant reply uses.
        if (result.isEmptyResult()) {
            GroupViewModel.updateDataOf(viewModel).postValue(result.getData());
        } else {
            // A permitted failure posts a generic error-view ApiException. A reply that is not
            // permitted posts false to participantStatusData instead of an error.
            if (result.isPermitted())
                GroupViewModel.removeErrorOf(viewModel).postValue(new ApiException
                        (viewModel.getApplication().getResources().getString(StringResources.something_went_wrong),
                                ErrorType.ERROR_VIEW));
            else
                GroupViewModel.statusDataOf(viewModel).postValue(false);
        }
    }
}
