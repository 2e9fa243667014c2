/*
 * Turns a failed profile request into a view error. It sets the view model's loading flag, wraps
 * the throwable as an ERROR_VIEW event and posts it. The post goes out as a PositionedErrorModel
 * tagged with the stored position, or to the toast error holder when there is no positioned
 * holder. It returns null on every path.
 */
package app.profile;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.PositionedErrorModel;
import com.cybenex.base.model.UserData;

import io.reactivex.functions.Function;

public class ErrorPositionHandler implements Function<Throwable, BaseModel<UserData>> {

    public final UserProfileViewModel viewModel;
    public final int position;

    public ErrorPositionHandler(UserProfileViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override public BaseModel<UserData> apply(Throwable throwable) throws Exception {
        UserProfileViewModel.setLoading(viewModel, true);
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        // The positioned holder starts null and only gets a value once resetPositionedError has
        // run.
        if (UserProfileViewModel.getPositionedErrorSource(viewModel) != null) {
            PositionedErrorModel error = new PositionedErrorModel();
            error.setPosition(position);
            error.setThrowable(event);
            UserProfileViewModel.getPositionedErrorSource(viewModel).postValue(error);
        } else {
            UserProfileViewModel.getErrorSource(viewModel).postValue(event);
        }
        return null;
    }
}
