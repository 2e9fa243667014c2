/*
 * Passes each response through a stream unchanged while the dashboard view model inspects it with
 * checkChatCount.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

/**
 * Calls checkChatCount on the model and returns the same model unchanged, for use as a stream map
 * step.
 */
public final class ChatCountCheckMapper implements Function {
    private final DashboardViewModel viewModel;

    public ChatCountCheckMapper(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object response) throws Exception {
        BaseModel model = (BaseModel) response;
        // The check is run only for its side effect, and the same instance is returned, so later
        // steps still see the whole response.
        this.viewModel.checkChatCount(model);
        return model;
    }
}
