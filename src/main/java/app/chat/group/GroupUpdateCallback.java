/*
 * Handles the acknowledgement of a group-update emit. The first ack argument is parsed as JSON
 * into a GroupDetailResult, and one of three GroupEditViewModel LiveData holders receives the
 * outcome, using the same branching as GroupCreateCallback but with group details in place of the
 * create result.
 */
package app.chat.group;

import app.resources2.StringResources;

import app.error.ApiException;
import app.error.ErrorType;

import com.github.nkzawa.socketio.client.Ack;
import com.cybenex.chat.new_models.GroupDetailResult;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.util.Utilities;

import com.google.gson.GsonBuilder;

/**
 * The type Group update callback.
 */
public class GroupUpdateCallback implements Ack {

    private final GroupEditViewModel viewModel;

    /**
     * Instantiates a new Group update callback.
     *
     * @param viewModel the view model
     */
    public GroupUpdateCallback(GroupEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(final Object... args) {
        Utilities.e("Update-Group", args[0].toString());
        // There is no try/catch here, so an empty args array or malformed JSON throws out of call.
        GroupDetailResult groupDetails = new GsonBuilder().registerTypeAdapterFactory(new PostProcessingEnabler()).create().fromJson(args[0].toString(), GroupDetailResult.class);

        // Because the checks run in order, a result with isEmptyResult true posts the details even
        // when isPermitted is also true; only when neither holds is false posted to the update
        // status.
        if (groupDetails.isEmptyResult())
            GroupEditViewModel.groupDetailDataOf(viewModel).postValue(groupDetails);
        else if (groupDetails.isPermitted()) {
            // The error goes to the create-error holder, with its text loaded from string
            // resources through the application context.
            GroupEditViewModel.createErrorOf(viewModel).postValue(new ApiException(viewModel.getApplication().getResources().getString(StringResources.something_went_wrong), ErrorType.ERROR_VIEW));
        } else GroupEditViewModel.updateStatusOf(viewModel).postValue(false);
    }

}
