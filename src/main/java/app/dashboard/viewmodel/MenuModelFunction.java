/*
 * Acts as an RxJava mapping step that hands each menu response to the HomeFeedViewModel, then
 * passes the same object on downstream.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class MenuModelFunction implements Function {
    private final HomeFeedViewModel viewModel;

    public MenuModelFunction(HomeFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object response) throws Exception {
        // Input that is not a BaseModel throws ClassCastException, which RxJava delivers as a
        // stream error.
        BaseModel model = (BaseModel) response;
        this.viewModel.processMenuResponse(model);
        return model;
    }
}
