/*
 * Handles the language list response. Only when it is non-null, successful and holds a non-empty
 * list does it post that list to the view model and clear the initial-load flag; any other
 * response changes nothing. onSubscribe, onError and onComplete do nothing.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.settings.models.Language;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class LanguageObserver implements Observer<BaseModel<List<Language>>> {

    public final UserProfileViewModel viewModel;

    public LanguageObserver(UserProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<List<Language>> response) {
        // Exceptions thrown while reading the response are caught and logged through the view
        // model, so they do not escape onNext.
        try {
            if (response != null
                    && response.isSuccessful()
                    && response.getData() != null
                    && !response.getData().isEmpty()) {
                UserProfileViewModel.languagesOf(viewModel).postValue(response.getData());
                UserProfileViewModel.setInitialLoad(viewModel, false);
            }
        } catch (Exception e) {
            UserProfileViewModel.logError(viewModel, e);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
