/*
 * Handles a menu-loading failure by setting the channels-loading flag to true and posting an
 * ERROR_LOG event to the notification LiveData.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class MenuLoadErrorFallback implements Function<Throwable, BaseModel<ArrayList<AppMenu>>> {
    private final HomeFeedViewModel viewModel;


    public MenuLoadErrorFallback(HomeFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<ArrayList<AppMenu>> apply(Throwable throwable) throws Exception {
        viewModel.setChannelsLoading(true);
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_LOG);
        viewModel.getNotificationLiveData().postValue(errorEvent);
        // Returns null, unlike MenuLoadErrorHandler, which returns a new BaseModel and posts to
        // the menu error LiveData instead.
        return null;
    }
}
