/*
 * Holds one survey's details, which come from the launch Bundle, and loads further details from
 * the API for that survey's id. The loadSurvey pipeline posts loading states, converts failures
 * into ERROR_VIEW events on the inherited error LiveData, and passes each result to
 * detailObserver. The observer publishes the returned URL through the title LiveData and sets
 * loaded. The survey title is used only to build error messages.
 */
package app.survey.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.AppException;
import app.error.ErrorEvent;
import app.error.ErrorType;

import androidx.lifecycle.MutableLiveData;

import com.cybenex.base.BaseModel;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SurveyDetailViewModel extends SurveyViewModel {
    public InteractionDetailsModel details;
    public MutableLiveData<String> title = new MutableLiveData<>();
    /**
     * Becomes true when a result with a non-empty URL arrives. setLoaded lets the caller reset it.
     */
    public boolean loaded = false;

    public SurveyDetailViewModel(Application application, Bundle extras) {
        super(application);

        if (extras == null) return;

        // Without this key, details stays null, and loadSurvey would then fail when it reads the
        // id.
        details = extras.getParcelable("survey_details");
    }

    public Observer<InteractionDetailsModel> detailObserver = new Observer<InteractionDetailsModel>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(InteractionDetailsModel model) {
            // A null model, or one without a URL, leaves both title and loaded unchanged.
            if (model == null || TextUtils.isEmpty(model.getUrl())) return;
            loaded = true;
            // The value posted into title is the model's URL, not its title.
            title.postValue(model.getUrl());
        }

        @Override
        public void onError(Throwable e) {
            Log(e);
        }

        @Override
        public void onComplete() {
        }
    };

    /**
     * Unsuccessful and data-less responses both throw an ERROR_VIEW AppException. Its text formats
     * empty_message with the survey title, or with "" when no title is known.
     */
    private InteractionDetailsModel extractDetails(BaseModel<InteractionDetailsModel> model) throws Exception {
        if (!model.isSuccessful()) {
            throw new AppException(getApplication().getResources().getString(StringResources.empty_message, getSurveyTitle()), ErrorType.ERROR_VIEW);
        }
        if (model.getData() == null) {
            throw new AppException(getApplication().getResources().getString(StringResources.empty_message, getSurveyTitle()), ErrorType.ERROR_VIEW);
        }
        return model.getData();

    }

    /**
     * Returns "" when details is null or has an empty title, so error messages never format with
     * null.
     */
    public String getSurveyTitle() {
        if (getDetails() == null || TextUtils.isEmpty(getDetails().getTitle()) || TextUtils.isEmpty(getDetails().getTitle())) {
            return "";
        }
        return getDetails().getTitle();
    }

    public MutableLiveData<String> getTitle() {
        return title;
    }

    public MutableLiveData<String> getTitle2() {
        return getTitle();
    }


    public InteractionDetailsModel getDetails() {
        return details;
    }

    /**
     * Precondition: details must be non-null, because its id is read before the request is built.
     */
    public void loadSurvey() {
        ApiManager.getInstance().getInteractionDetails(getDetails().getId())
                .doOnSubscribe(disposable -> {
                    getLoadingLiveData().postValue(LoadingIndicatorState.LOADING);
                })
                .doFinally(() -> {
                    getLoadingLiveData().postValue(LoadingIndicatorState.LOADING_COMPLETED);
                })
                .map(this::extractDetails)
                .onErrorReturn(throwable -> {
                    // Failures become ERROR_VIEW events, which differs from the toast type used by
                    // InteractionViewModel.submitInteraction.
                    ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
                    getErrorLiveData().postValue(errorEvent);
                    return null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailObserver);
    }

    public MutableLiveData<Throwable> getErrorLiveData() {
        return errorToast;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public MutableLiveData<LoadingIndicatorState> getLoadingLiveData() {
        return loadingState;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
