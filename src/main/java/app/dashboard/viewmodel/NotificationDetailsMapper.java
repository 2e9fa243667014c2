/*
 * Raw Function used in the map step of fetchDetails: it casts each response to
 * BaseModel<NotificationDetails> and passes it on to the view model's processDetails, which fills
 * in typed action and item fields or throws.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDetails;

import io.reactivex.functions.Function;

public class NotificationDetailsMapper implements Function {
    public final NotificationViewModel viewModel;

    public NotificationDetailsMapper(NotificationViewModel vm) {
        this.viewModel = vm;
    }

    @Override
    public Object apply(Object response) throws Exception {
        BaseModel<NotificationDetails> model = (BaseModel<NotificationDetails>) response;
        return validateDetails(model);
    }

    public BaseModel<NotificationDetails> validateDetails(BaseModel<NotificationDetails> model) throws Exception {
        return NotificationViewModel.validateDetails(viewModel, model);
    }
}
