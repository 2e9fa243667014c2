/*
 * Runs validateUserGroups as the map step of fetchUserGroups, casting the input and returning it
 * unchanged, so an invalid response becomes a thrown exception.
 */
package app.profile.viewmodel;

import com.cybenex.base.BaseModel;

public final  class UserGroupsMapper implements io.reactivex.functions.Function {
    private final UserGroupsViewModel owner;
    public UserGroupsMapper(UserGroupsViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object input) throws Exception {
        UserGroupsViewModel viewModel = this.owner;
        BaseModel model = (BaseModel)input;
        viewModel.validateUserGroups(model);
        return model;
    }
}
