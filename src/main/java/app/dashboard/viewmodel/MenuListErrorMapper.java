/*
 * Reports a sub-menu list failure by posting an ERROR_LOG event to the view model's sub-menu error
 * LiveData.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.dashboard.newmodels.menumodels.AppMenu;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class MenuListErrorMapper implements Function<Throwable, ArrayList<AppMenu>> {
    private final HomeFeedViewModel viewModel;


    public MenuListErrorMapper(HomeFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public ArrayList<AppMenu> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_LOG);
        viewModel.getSubMenuErrors().postValue(errorEvent);
        // Returns null rather than a list, so no replacement menus are produced.
        return null;
    }
}
