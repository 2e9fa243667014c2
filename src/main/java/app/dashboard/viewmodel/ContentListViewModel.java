/*
 * Loads pages of Content for a list screen. fetchContentList requests a page on an IO thread, and
 * mapContentList checks it and records whether more pages follow. ContentListErrorMapper turns any
 * failure into an error event plus an empty list, and either result goes to contentListObserver.
 * hasMore is the state callers read through isHasMore to decide whether to request the next page.
 */
package app.dashboard.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.error.AppException;
import app.error.ErrorType;

import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.helpers.AppUtils;
import app.resources2.StringResources;
import app.util.AppSettings;

import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Content;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ContentListViewModel extends SurveyViewModel {

    public MutableLiveData<List<Content>> contentListLiveData = new MutableLiveData<>();
    public Observer<List<Content>> contentListObserver = new BirthdayListObserver(this);

    /**
     * Set only from a successful, non-empty page that carries pagination. Empty or failed pages
     * keep the old value: true after page 1 stays true when page 2 throws.
     */
    public boolean hasMore;

    public ContentListViewModel(Application application) {
        super(application);
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public MutableLiveData<List<Content>> getContentListLiveData() {
        return contentListLiveData;
    }

    /**
     * The stored locale is applied first, before any string resource below is read. Null or empty
     * data throws an AppException built from empty_message formatted with the birthday string. An
     * unsuccessful response throws one with the server message. Both are ERROR_VIEW and reach
     * ContentListErrorMapper.
     */
    public final List<Content> mapContentList(BaseModel<List<Content>> response) throws Exception{
        AppUtils.setAppLanguage(getApplication(), AppSettings.getLocale(getApplication()));
        if (response.isSuccessful()) {
            if (response.getData() != null && !response.getData().isEmpty()) {
                if (response.getPagination() != null) {
                    hasMore = response.getPagination().hasMore();
                }
                return response.getData();
            } else {
                throw new AppException(getApplication().getResources()
                        .getString(StringResources.empty_message,
                                getApplication().getResources().getString(StringResources.birthday)),
                        ErrorType.ERROR_VIEW);
            }
        } else {
            throw new AppException(response.getErrorMessage(), ErrorType.ERROR_VIEW);
        }
    }

    public MutableLiveData<LoadingIndicatorState> getLoadingLiveData() {
        return loadingState;
    }

    /**
     * Returns the inherited errorToast, the LiveData that ContentListErrorMapper posts its
     * ErrorEvents to.
     */
    public MutableLiveData<Throwable> getErrorLiveData() {
        return errorToast;
    }

    /**
     * Only page 0 shows the loading indicator, but LOADING_COMPLETED is posted for every page when
     * the stream ends.
     */
    public void fetchContentList(int page) {

        ApiManager.getInstance().getContentsByType(page)
                .doOnSubscribe(disposable -> {
                    if (page == 0) {
                        loadingState.postValue(LoadingIndicatorState.LOADING);
                    }
                })
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::mapContentList)
                .onErrorReturn(new ContentListErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentListObserver);
    }

    /**
     * Package-private so classes in this package can use the inherited Log.
     */
    void logError(Throwable e) {
        Log(e);
    }
}
