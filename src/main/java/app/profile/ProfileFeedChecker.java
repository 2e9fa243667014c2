/*
 * Acts as an RxJava map step that hands each BaseModel to UserProfileViewModel.normalizeProfile
 * and then returns that same object.
 */
package app.profile;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class ProfileFeedChecker implements Function {
    private final UserProfileViewModel viewModel;

    public ProfileFeedChecker(UserProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object checked) throws Exception {
        BaseModel model = (BaseModel) checked;
        viewModel.normalizeProfile(model);
        return model;
    }
}
