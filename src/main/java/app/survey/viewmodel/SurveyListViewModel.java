/*
 * Loads a paged list of surveys for a menu entry and publishes it through surveyListData. The
 * constructor takes either a menu to query or a ready-made list to show at once. buildQueryParams
 * turns the menu and pageCount into request parameters. loadSurveys fetches with them,
 * extractSurveys unwraps the response and records whether more pages exist, and listObserver posts
 * any non-empty list. Failures reach the inherited error LiveData as ERROR_VIEW events.
 */
package app.survey.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.LoadingState;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.AppException;
import app.error.ErrorEvent;
import app.error.ErrorType;

import androidx.lifecycle.MutableLiveData;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurveyListViewModel extends SurveyViewModel {
    /**
     * Set only when a response carries pagination. Otherwise it keeps its previous value, starting
     * at false.
     */
    public boolean hasNextPage;

    public MutableLiveData<LoadingState> errorData = new MutableLiveData<>();

    public AppMenu menu;
    public ArrayList<InteractionDetailsModel> surveys;

    public MutableLiveData<List<InteractionDetailsModel>> surveyListData = new MutableLiveData<>();

    /**
     * Sent as the "offset" parameter. updateInteraction resets it to 0.
     */
    public int pageCount = 0;

    public SurveyListViewModel(Application application, Bundle extras) {
        super(application);
        if (extras == null) return;
        // app_menu wins when both keys are present. Only survey_list fills surveys and posts it
        // straight away, without a request.
        if (extras.containsKey("app_menu")) {
            menu = extras.getParcelable("app_menu");

        } else if (extras.containsKey("survey_list")) {
            surveys = extras.getParcelableArrayList("survey_list");
            surveyListData.postValue(surveys);
        }
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public MutableLiveData<LoadingState> getErrorData() {
        return errorData;
    }

    public MutableLiveData<List<InteractionDetailsModel>> getSurveyListData() {
        return surveyListData;
    }

    public MutableLiveData<List<InteractionDetailsModel>> getSurveyListLiveData() {
        return getSurveyListData();
    }

    public ArrayList<InteractionDetailsModel> getSurveys() {
        return surveys;
    }


    public Observer<List<InteractionDetailsModel>> listObserver = new Observer<List<InteractionDetailsModel>>() {

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(List<InteractionDetailsModel> list) {
            // An empty list is skipped, so the empty list returned after an error leaves the shown
            // list in place.
            if (list.isEmpty()) return;
            surveyListData.postValue(list);
        }

        @Override
        public void onError(Throwable e) {
            Log(e);
        }

        @Override
        public void onComplete() {
        }
    };

    public Map<String, String> buildQueryParams() {
        Map<String, String> params = new HashMap<>();
        // A non-zero type means the menu is non-null. With no menu the map stays empty.
        if (getType() != 0) {
            params.put("type", String.valueOf(menu.getRequestType()));
            // Example: request type 3, pageCount 0 and category ids [4, 7] give type=3, offset=0
            // and categoryIds=4,7.
            params.put("offset", String.valueOf(getPageCount()));
            if (menu != null && menu.getOptions() != null && menu.getOptions().getCategoryIds() != null) {
                params.put("categoryIds", TextUtils.join(",", menu.getOptions().getCategoryIds()));
            }
        }
        return params;
    }


    public void loadSurveys(Map<String, String> params) {
        ApiManager.getInstance().getInteractionDetailsList(params)
                .doOnSubscribe(disposable -> {
                    getLoadingLiveData().postValue(LoadingIndicatorState.LOADING);

                })
                .doFinally(() -> {
                    getLoadingLiveData().postValue(LoadingIndicatorState.LOADING_COMPLETED);

                })
                .map(this::extractSurveys)
                .onErrorReturn(throwable -> {
                    // The error is posted as an event, and an empty list replaces the failure, so
                    // listObserver receives it and ignores it.
                    ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
                    getErrorLiveData().postValue(errorEvent);
                    return new ArrayList<>();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listObserver);
    }

    /**
     * Empty or missing data is treated as a failure. It throws an ERROR_VIEW AppException whose
     * text formats empty_message with the menu label.
     */
    public final List<InteractionDetailsModel> extractSurveys(BaseModel<ArrayList<InteractionDetailsModel>> model) throws Exception {
        if (model == null || model.getData() == null) {
            throw new AppException(getApplication().getResources().getString(StringResources.empty_message, getLabel()), ErrorType.ERROR_VIEW);
        }

        if (model.getData().isEmpty()) {
            throw new AppException(getApplication().getResources().getString(StringResources.empty_message, getLabel()), ErrorType.ERROR_VIEW);
        }

        if (model.getPagination() != null)
            hasNextPage = model.getPagination().hasNextPage();
        return model.getData();
    }

    /**
     * Falls back to "" when there is no menu or its label is empty.
     */
    public String getLabel() {
        if (menu == null || TextUtils.isEmpty(menu.getLabel())) {
            return "";
        }
        return menu.getLabel();
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * 0 stands for "no menu", and buildQueryParams checks for it.
     */
    public int getType() {
        return menu != null ? menu.getRequestType() : 0;
    }

    public MutableLiveData<Throwable> getErrorLiveData() {
        return errorToast;
    }

    public MutableLiveData<Throwable> getErrorLiveData2() {
        return getErrorLiveData();
    }

    public MutableLiveData<LoadingIndicatorState> getLoadingLiveData() {
        return loadingState;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * An interaction changed (submitted, say): the list is loaded again from its first page so the
     * row shows the new state.
     */
    public void updateInteraction(int interactionId) {
        setPageCount(0);
        loadSurveys(buildQueryParams());
    }
}
