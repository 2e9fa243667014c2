/*
 * Loads, submits and posts interaction details through three request methods that share one
 * pipeline. Each request shows a loading state, unwraps the response with extractInteraction,
 * reports failures to the inherited error LiveData, and hands the result to detailObserver. The
 * observer merges the new model with the one already held in the interaction field, replaces that
 * field, and publishes the result through interactionResult. The constructor seeds the id, label
 * and starting interaction from the launch Bundle.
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

import java.util.Map;

public class InteractionViewModel extends SurveyViewModel {
    /**
     * Label taken from the Bundle. getLabel supplies it as the format argument of the error
     * message built in extractInteraction.
     */
    public String label;
    public int selectedInteractionId;
    /**
     * Interaction currently shown. It starts as the Bundle's parcelable and is replaced by every
     * non-null result that reaches detailObserver.
     */
    public InteractionDetailsModel interaction;
    /**
     * Receives each merged model that detailObserver produces, for the screen to observe.
     */
    public MutableLiveData<InteractionDetailsModel> interactionResult = new MutableLiveData<>();

    public InteractionViewModel(Application application, Bundle extras) {
        super(application);

        // With no extras every field keeps its default: id 0, and null label and interaction.
        if (extras == null) return;

        // Bundle.getInt returns 0 when the key is absent.
        selectedInteractionId = extras.getInt("SELECTED_INTERACTION_ID");
        label = extras.getString("LABEL");
        interaction = extras.getParcelable("SURVEY_DATA_RESULT");
    }

    public InteractionDetailsModel getInteraction() {
        return interaction;
    }

    public MutableLiveData<InteractionDetailsModel> getResultLiveData() {
        return interactionResult;
    }

    /**
     * Shared by submitInteraction, fetchInteraction and postInteraction. Because the requests
     * observe on the main thread, its callbacks run there.
     */
    public Observer<InteractionDetailsModel> detailObserver = new Observer<InteractionDetailsModel>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(InteractionDetailsModel model) {
            if (model == null) return;
            // Copies user data from the interaction already held onto the new model, so a response
            // without user data does not lose it once the field is replaced below.
            if (interaction != null && interaction.getUserData() != null) {
                model.setUserData(interaction.getUserData());
            }
            // Writes a non-empty section list into the previously held object before the field is
            // switched to the new model.
            if (interaction != null && model.getSections() != null && model.getSections().size() > 0)
                interaction.setSections(model.getSections());
            setInteraction(model);
            if (!TextUtils.isEmpty(model.getMessage())) {
                interaction.setMessage(model.getMessage());
            }
            // postValue queues the value for the main thread, and observers receive only the
            // latest value if several are posted quickly.
            interactionResult.postValue(model);
        }

        @Override
        public void onError(Throwable e) {
            Log(e);
        }

        @Override
        public void onComplete() {
        }
    };


    public String getLabel() {
        return label;
    }

    public MutableLiveData<Throwable> getErrorLiveData() {
        return errorToast;
    }

    public MutableLiveData<LoadingIndicatorState> getLoadingLiveData() {
        return loadingState;
    }


    /**
     * Requests the interaction's result for the chosen route and feeds it through the same
     * observer as a plain fetch.
     */
    public void submitInteraction(int interactionId, int selectedRouteId) {
        ApiManager.getInstance().getInteractionResult(interactionId, selectedRouteId)
                .doOnSubscribe(disposable -> {
                    // doOnSubscribe and doFinally bracket the request, so LOADING is always
                    // followed by LOADING_COMPLETED whether the request succeeds or fails.
                    getLoadingLiveData().postValue(LoadingIndicatorState.LOADING);

                })
                .doFinally(() -> {
                    getLoadingLiveData().postValue(LoadingIndicatorState.LOADING_COMPLETED);

                })
                .map(this::extractInteraction)
                .onErrorReturn(throwable -> {
                    // Unlike fetchInteraction and postInteraction, this method wraps the failure
                    // in an ErrorEvent tagged ERROR_TOAST before posting it.
                    ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_TOAST);
                    getErrorLiveData().postValue(errorEvent);
                    return null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailObserver);
    }

    public void setInteraction(InteractionDetailsModel interaction) {
        this.interaction = interaction;
    }

    public void fetchInteraction(int interactionId) {
        ApiManager.getInstance().getInteractionDetailsById(interactionId)
                .doOnSubscribe(disposable -> {
                    getLoadingLiveData().postValue(LoadingIndicatorState.LOADING);

                })
                .doFinally(() -> {
                    getLoadingLiveData().postValue(LoadingIndicatorState.LOADING_COMPLETED);

                })
                .map(this::extractInteraction)
                .onErrorReturn(throwable -> {
                    getErrorLiveData().postValue(throwable);
                    return null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailObserver);
    }

    /**
     * An unsuccessful response and a successful one without data both raise an ERROR_TOAST
     * AppException. Its text is the empty_message string formatted with getLabel(), so a label of
     * "Quiz" becomes the format argument.
     */
    private InteractionDetailsModel extractInteraction(BaseModel<InteractionDetailsModel> model) throws Exception {
        if (!model.isSuccessful()) {
            throw new AppException(getApplication().getResources().getString(StringResources.empty_message, getLabel()), ErrorType.ERROR_TOAST);
        }
        if (model.getData() == null) {
            throw new AppException(getApplication().getResources().getString(StringResources.empty_message, getLabel()), ErrorType.ERROR_TOAST);
        }

        return model.getData();

    }

    /**
     * Sends bodyMap to the given url. The response must have the same BaseModel-wrapped shape,
     * because it goes through extractInteraction and detailObserver.
     */
    public void postInteraction(String url, Map<String, String> bodyMap) {
        ApiManager.getInstance().getInteractions(url, bodyMap)
                .doOnSubscribe(disposable -> {
                    getLoadingLiveData().postValue(LoadingIndicatorState.LOADING);

                })
                .doFinally(() -> {
                    getLoadingLiveData().postValue(LoadingIndicatorState.LOADING_COMPLETED);

                })
                .map(this::extractInteraction)
                .onErrorReturn(throwable -> {
                    getErrorLiveData().postValue(throwable);
                    return null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailObserver);
    }
}
