/*
 * Error fallback for the language list request. It posts an ERROR_TOAST event through
 * UserProfileViewModel's static accessor, sets the initial-load flag to true and returns an empty
 * BaseModel so the stream goes on. LanguageObserver clears that flag only after a non-empty
 * successful list.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.settings.models.Language;

import io.reactivex.functions.Function;

import java.util.List;

public class LanguageErrorMapper implements Function<Throwable, BaseModel<List<Language>>> {

    public final UserProfileViewModel viewModel;

    public LanguageErrorMapper(UserProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<List<Language>> apply(Throwable throwable) throws Exception {
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_TOAST);
        UserProfileViewModel.errorToastOf(viewModel).postValue(event);
        UserProfileViewModel.setInitialLoad(viewModel, true);
        return new BaseModel<>();
    }
}
