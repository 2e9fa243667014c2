/*
 * Submits a survey for an interaction and exposes the outcome to the UI. The constructor reads the
 * selected interaction id, a label and the survey details from the bundle. submitSurvey sends a
 * SurveySubmissionModel through ApiManager, marking loadingState with SurveyLoadingAction and
 * SurveyCompleteAction. It validates the response with extractSurveyResult, recovers with
 * SurveyResultErrorMapper and delivers to SurveyResultObserver, which fills resultData and status.
 * The subscription is kept in a CompositeDisposable that onCleared clears.
 */
package app.interaction.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.R;
import app.api.ApiManager;
import app.api.LoadingState;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseViewModel;
import app.error.AppException;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.interactions.NewInteraction.models.SurveyResultModel;
import com.cybenex.interactions.NewInteraction.models.SurveySubmissionModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class SurveyViewModel extends BaseViewModel{

    /**
     * Posted by SurveyResultObserver once a submission returns a result.
     */
    public MutableLiveData<SurveyResultModel> resultData = new MutableLiveData<>();
    /**
     * Set to LOADING_COMPLETED by SurveyResultObserver when a result arrives.
     */
    public MutableLiveData<LoadingState> status = new MutableLiveData<>();
    public InteractionDetailsModel surveyData;
    /**
     * Read from the "LABEL" bundle entry and filled into the error message of extractSurveyResult.
     */
    public String label;
    public int selectedInteractionId;
    public Observer<SurveyResultModel> resultObserver = new SurveyResultObserver(this);

    public Activity activity;

    /**
     * Holds the submitSurvey subscriptions so onCleared can dispose them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SurveyViewModel(@NonNull Application application, Activity activity, Bundle bundle) {
        super(application);
        // With a null bundle, or missing keys, selectedInteractionId stays 0 and label and
        // surveyData stay null.
        if (null != bundle) {
            selectedInteractionId = bundle.getInt("SELECTED_INTERACTION_ID");
            label = bundle.getString("LABEL");
            surveyData = bundle.getParcelable("SURVEY_DATA_RESULT");
        }
    }

    public static MutableLiveData baseErrorOf(SurveyViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData loadingStateOf(SurveyViewModel viewModel) {
        return viewModel.loadingState;
    }

    /**
     * Returns the same loadingState field as loadingStateOf.
     */
    public static MutableLiveData loadingStateOfStart(SurveyViewModel viewModel) {
        return viewModel.loadingState;
    }

    /**
     * Returns the held object itself, which lets SurveyResultObserver update its message in place.
     */
    public static InteractionDetailsModel surveyDataOf(SurveyViewModel viewModel) {
        return viewModel.surveyData;
    }

    public static MutableLiveData statusOf(SurveyViewModel viewModel) {
        return viewModel.status;
    }

    public static MutableLiveData resultDataOf(SurveyViewModel viewModel) {
        return viewModel.resultData;
    }

    public MutableLiveData<LoadingState> getStatus() {
        return status;
    }

    public InteractionDetailsModel getSurveyData() {
        return surveyData;
    }

    public int getSelectedInteractionId() {
        return selectedInteractionId;
    }

    public MutableLiveData<SurveyResultModel> getResultData() {
        return resultData;
    }

    public String getLabel() {
        return label;
    }

    public MutableLiveData<Throwable> getErrorData() {
        return this.errorToast;
    }

    public MutableLiveData<LoadingIndicatorState> getLoadingState() {
        return this.loadingState;
    }

    public static void logError(SurveyViewModel viewModel, Throwable error) {
        viewModel.Log(error);
    }

    public void submitSurvey(int interactionId, SurveySubmissionModel surveySubmissionModel) {
        // interactionId comes from the caller, not from selectedInteractionId. The last
        // doOnSubscribe sits below observeOn and adds the whole chain's disposable to disposables,
        // so clearing them disposes the request, which also triggers SurveyCompleteAction.
        ApiManager.getInstance().submitSurvey(interactionId, surveySubmissionModel)
                .doOnSubscribe(new SurveyLoadingAction(this))
                .doFinally(new SurveyCompleteAction(this))
                .map(this::extractSurveyResult)
                .onErrorReturn(new SurveyResultErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add)
                .subscribe(resultObserver);
    }

    @Override
    public void onCleared() {
        // Disposes any submission still running, so SurveyResultObserver no longer updates this
        // view model after it is cleared.
        disposables.clear();
        super.onCleared();
    }

    /**
     * Runs in map on the io thread. Both an unsuccessful response and missing data throw the same
     * ERROR_TOAST AppException, with empty_message filled with the label, and
     * SurveyResultErrorMapper posts it to errorToast.
     */
    public final SurveyResultModel extractSurveyResult(BaseModel<SurveyResultModel> result) throws Exception {
        if (!result.isSuccessful()) {
            throw new AppException(getApplication().getResources().getString(R.string.empty_message, getLabel()), ErrorType.ERROR_TOAST);
        }
        // Null data is rejected here because RxJava's map can't emit null.
        if (null == result.getData()) {
            throw new AppException(getApplication().getResources().getString(R.string.empty_message, getLabel()), ErrorType.ERROR_TOAST);
        }
        return result.getData();
    }
}
