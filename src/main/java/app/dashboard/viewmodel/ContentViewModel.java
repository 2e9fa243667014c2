/*
 * Loads pages of content by author and exposes the list, loading state and errors as LiveData.
 * loadContent fetches a page, turns each response into a list with extractContent, and replaces
 * any failure with an error event plus an empty list, which the shared ContentListObserver skips.
 * hasMoreContent carries the last pagination answer from one call to the next.
 */
package app.dashboard.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.AppException;
import app.error.ErrorType;
import app.helpers.AppUtils;
import app.util.AppSettings;

import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Content;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ContentViewModel extends SurveyViewModel {

    public MutableLiveData<List<Content>> contentList = new MutableLiveData<>();
    /**
     * Set only when a response carries pagination, so a response without it keeps the previous
     * page's answer.
     */
    public boolean hasMoreContent;
    public Observer<List<Content>> contentObserver = new ContentListObserver(this);

    public ContentViewModel(Application application) {
        super(application);
    }

    // Accessors used by the helper classes of this package
    public static MutableLiveData errorOf(ContentViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData contentListOf(ContentViewModel viewModel) {
        return viewModel.contentList;
    }

    public boolean hasMoreContent() {
        return hasMoreContent;
    }

    public MutableLiveData<List<Content>> getContentList() {
        return contentList;
    }

    // Extract the list of content from the response
    public final List<Content> extractContent(BaseModel<List<Content>> model) throws Exception {
        // Applies the saved locale before any string resource below is read.
        AppUtils.setAppLanguage(getApplication(), AppSettings.getLocale(getApplication()));

        if (!model.isSuccessful()) {
            throw new AppException(model.getErrorMessage(), ErrorType.ERROR_VIEW);
        }

        // A successful response with no items is treated as an error, so extractContent never
        // hands an empty list downstream.
        if (model.getData() == null || model.getData().isEmpty()) {
            throw new AppException(getApplication().getResources()
                    .getString(StringResources.empty_message,
                            getApplication().getResources().getString(StringResources.anniversary))
                    ,ErrorType.ERROR_VIEW);
        }

        // Cache the pagination parameters
        if (model.getPagination() != null) {
            // Left unchanged when pagination is missing.
            this.hasMoreContent = model.getPagination().hasNextPage();
        }

        return model.getData();
    }

    public MutableLiveData<LoadingIndicatorState> getLoadingStatus() {
        return loadingState;
    }

    public MutableLiveData<Throwable> getErrors() {
        return errorToast;
    }

    /**
     * Fetch app content based on the given parameter
     * @param page Current page to be fetched
     */
    public void loadContent(int page) {

        // doOnSubscribe runs on the io thread picked by subscribeOn, so loading states must be
        // posted rather than set; failures, including the AppExceptions from extractContent,
        // become an ERROR_VIEW event on errorToast and an empty list.
        ApiManager.getInstance()
                .getContentsByAuthor(page)
                .doOnSubscribe(disposable -> {
                    // Only the first page shows the loading indicator; later pages load silently,
                    // though doFinally posts LOADING_COMPLETED for every page.
                    if (page == 0)
                        loadingState.postValue(LoadingIndicatorState.LOADING);
                })
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::extractContent)
                .onErrorReturn(new ContentErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentObserver);
    }

    public static void logError(ContentViewModel viewModel, Throwable throwable) {
        viewModel.Log(throwable);
    }
}
