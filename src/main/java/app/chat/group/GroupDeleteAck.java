/*
 * Socket.IO acknowledgement for a delete-group request. It logs the raw reply and parses the first
 * argument with Gson, using the post-processing adapter factory, into a GroupDeleteResult. It then
 * publishes the outcome on the GroupViewModel's LiveData through its static accessors.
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

public class GroupDeleteAck implements Ack {
    private final GroupViewModel viewModel;

    public GroupDeleteAck(GroupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Object... args) {
        Utilities.e("Delete Group", args[0].toString());
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new PostProcessingEnabler()).create();
        // args[0] must be present; its toString() is both logged and parsed as the JSON reply.
        GroupDeleteResult result = gson.fromJson(args[0].toString(), GroupDeleteResult.class);
        // When isEmptyResult() is true, the parsed data is posted to the delete LiveData.
        if (result.isEmptyResult()) {
            GroupViewModel.deleteDataOf(viewModel).postValue(result.getData());
        } else {
            // Otherwise, a permitted reply posts a generic toast ApiException to errorToast. A
            // reply that is not permitted posts false to participantStatusData, which the leave
            // and participant acknowledgements also post to.
            if (result.isPermitted())
                GroupViewModel.deleteErrorOf(viewModel).postValue(new ApiException
                        (viewModel.getApplication().getResources().getString(StringResources.something_went_wrong),
                                ErrorType.ERROR_TOAST));
            else
                GroupViewModel.statusDataOf(viewModel).postValue(false);
        }
    }
}
