/*
 * Handles the socket acknowledgement for a group-create request. It parses the first ack argument
 * as JSON into a CreateGroupResult, using a freshly built Gson, and sends the outcome to one of
 * three LiveData holders on the GroupEditViewModel. postValue lets this ack run on any thread.
 */
package app.chat.group;

import app.resources2.StringResources;

import app.error.ApiException;
import app.error.ErrorType;

import com.github.nkzawa.socketio.client.Ack;
import com.cybenex.chat.new_models.CreateGroupResult;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.util.Utilities;

import com.google.gson.GsonBuilder;

/**
 * The type Group create callback.
 */
public class GroupCreateCallback implements Ack {

    private final GroupEditViewModel viewModel;

    /**
     * Instantiates a new Group create callback.
     *
     * @param viewModel the view model
     */
    public GroupCreateCallback(GroupEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(final Object... args) {
        Utilities.e("CreateGroup", args[0].toString());
        // A new Gson is built on every ack. args must hold at least one element whose toString is
        // JSON; otherwise the index or parse failure propagates out of call, because nothing here
        // catches it.
        CreateGroupResult result = new GsonBuilder().registerTypeAdapterFactory(new PostProcessingEnabler()).create().fromJson(args[0].toString(), CreateGroupResult.class);
        // There are three outcomes, checked in order: isEmptyResult posts the parsed result
        // itself, isPermitted posts a view-level error with the generic string, and when neither
        // holds, false is posted to the update status.
        if (result.isEmptyResult())
            GroupEditViewModel.createGroupDataOf(viewModel).postValue(result);
        else if (result.isPermitted()) {
            GroupEditViewModel.detailErrorOf(viewModel).postValue(new ApiException(viewModel.getApplication().getResources().getString(StringResources.something_went_wrong), ErrorType.ERROR_VIEW));
        } else GroupEditViewModel.updateStatusOf(viewModel).postValue(false);
    }
}
