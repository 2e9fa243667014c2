/*
 * Backs a paged content list screen whose query is fixed at construction from a Bundle: menu type,
 * poster id, sort, label, user name, category list and optional filter values. loadMoreContent
 * fetches one page through an ApiManager call chosen by menuType and unwraps it in
 * extractContentListResult. That method also records endReached and hasMorePages and throws
 * screen-specific empty messages, and the pages are posted to contentList. Errors on that path
 * become an ERROR_VIEW event plus an empty page. loadContent fetches a second list by menu type
 * into moreContentList, dropping errors and empty results without a trace. shareContent fetches an
 * external share into shareResult, and ShareToastObserver posts its failures as toasts.
 */
package app.content.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.util.AppSettings;
import app.helpers.AppUtils;
import app.base.ui.SurveyViewModel;
import app.error.ApiException;
import app.error.AppException;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Content;
import com.cybenex.content.new_models.ExternalShare;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class ContentListViewModel extends SurveyViewModel {

    public MutableLiveData<List<Content>> contentList;
    /**
     * Receives the isCanSubmit() flag of every page response, successful or not, from
     * extractContentListResult.
     */
    public MutableLiveData<Boolean> endReached;
    public MutableLiveData<List<Content>> moreContentList;
    public MutableLiveData<ExternalShare> shareResult;
    /**
     * Field initializers run before the constructor body, so these observers exist from the start
     * and are reused by every call.
     */
    public Observer<List<Content>> contentListObserver = new ContentListObserver(this);
    public Observer<List<Content>> moreContentListObserver = new MoreContentListObserver(this);
    public Observer<ExternalShare> shareObserver = new ShareToastObserver(this);

    /**
     * Set only from the pagination of a successful, non-empty page; a page that throws keeps the
     * previous value.
     */
    public boolean hasMorePages;
    public int menuType;
    public Integer postedBy;
    public int sortOrder;
    public String label;

    public ContentListViewModel(Application application, Bundle bundle) {
        super(application);
        contentList = new MutableLiveData<>();
        endReached = new MutableLiveData<>();
        moreContentList = new MutableLiveData<>();
        shareResult = new MutableLiveData<>();
        AppUtils.setAppLanguage(application, AppSettings.getLocale(application));

        // Bundle.getInt gives 0 for a missing key, so an absent menu type or poster id reads as 0.
        // postedBy is boxed from an int, so it is never null, and sort order defaults to 1.
        menuType = bundle.getInt("extra_menu_type");
        postedBy = bundle.getInt("extra_posted_by");
        sortOrder = bundle.getInt("extra_content_sort", 1);
        label = bundle.getString("extra_label");
        userName = bundle.getString("extra_user_name");

        // A value of -1 means no filter or no filter user; in that case filterParam and
        // filterUserId stay null.
        int filter = bundle.getInt("extra_content_filter", -1);
        int filterUserId = bundle.getInt("extra_content_filter_userid", -1);
        // The extra must hold an ArrayList<Integer>. Its values are joined with commas, so [3, 7]
        // becomes "3,7", and categoriesParam stays null when the extra is missing.
        categories = (ArrayList<Integer>) bundle.getSerializable("extra_categories");
        categoriesParam = null;
        if (categories != null) {
            categoriesParam = TextUtils.join(",", categories);
        }

        if (filter != -1) {
            filterParam = String.valueOf(filter);
        }

        if (filterUserId != -1) {
            this.filterUserId = String.valueOf(filterUserId);
        }
    }


    public ArrayList<Integer> categories;
    public String categoriesParam;
    /**
     * Filter values as strings, or null when the Bundle held -1 or nothing. filterUserId picks the
     * menu 12 request in loadMoreContent and the empty message in extractContentListResult.
     */
    public String filterParam;
    public String filterUserId;
    public String userName;

    // accessors used by the observer and mapper classes of this package
    public static MutableLiveData peekErrors(ContentListViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData peekContentList(ContentListViewModel viewModel) {
        return viewModel.contentList;
    }

    public static MutableLiveData peekMoreContentList(ContentListViewModel viewModel) {
        return viewModel.moreContentList;
    }

    public static MutableLiveData peekShareResult(ContentListViewModel viewModel) {
        return viewModel.shareResult;
    }

    /**
     * Returns the same errorToast as peekErrors, so both names lead to one stream.
     */
    public static MutableLiveData peekLoadErrors(ContentListViewModel viewModel) {
        return viewModel.errorToast;
    }

    public boolean hasMorePages() {
        return hasMorePages;
    }

    public MutableLiveData<ExternalShare> getShareResult() {
        return shareResult;
    }

    public MutableLiveData<List<Content>> getContentList() {
        return contentList;
    }

    public MutableLiveData<List<Content>> getMoreContentList() {
        return moreContentList;
    }

    public MutableLiveData<Boolean> getEndReached() {
        return endReached;
    }

    /**
     * Fetches share data for contentId with the circular loading states. No onErrorReturn is
     * applied, so request errors and the ERROR_TOAST ApiException from extractShare reach
     * ShareToastObserver.onError.
     */
    public void shareContent(int contentId) throws Exception {
        ApiManager.getInstance().getExternalShare(contentId)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.CIRCULAR_LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.CIRCULAR_LOADING_COMPLETED))
                .map(this::extractShare)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shareObserver);
    }

    public MutableLiveData<LoadingIndicatorState> getLoadingState() {
        return loadingState;
    }

    /**
     * Picks the page request by menuType. 9 and any unmatched value call getContentsByPage with 4
     * as second argument, 2 with 2, and 5 with 1; 10 calls getFilteredContentPage. 12 calls
     * getFilteredContents with filterParam and filterUserId when a filter user is set, else
     * getCategoryContents. For example, menuType 5 and page 3 call getContentsByPage(3, 1,
     * postedBy, total, categoriesParam).
     */
    public void loadMoreContent(int page, int total) {
        Observable<BaseModel<List<Content>>> listObservable = ApiManager.getInstance().getContentsByPage(page, 4, postedBy, total, categoriesParam);
        if (menuType == 9) {
            listObservable = ApiManager.getInstance().getContentsByPage(page, 4, postedBy, total, categoriesParam);
        } else if (menuType == 2) {
            listObservable = ApiManager.getInstance().getContentsByPage(page, 2, postedBy, total, categoriesParam);
        } else if (menuType == 5) {
            listObservable = ApiManager.getInstance().getContentsByPage(page, 1, postedBy, total, categoriesParam);
        } else if (menuType == 10) {
            listObservable = ApiManager.getInstance().getFilteredContentPage(page, postedBy, total, categoriesParam);
        } else if (menuType == 12) {
            if (filterUserId != null) {
                listObservable = ApiManager.getInstance().getFilteredContents(page, postedBy, total, filterParam, filterUserId);
            } else {
                listObservable = ApiManager.getInstance().getCategoryContents(page, postedBy, total);
            }
        }

        // doFinally posts LOADING_COMPLETED after every page, including those that posted no
        // LOADING. onErrorReturn turns any failure from the request or extractContentListResult
        // into an ERROR_VIEW event and an empty list, so those failures do not reach
        // contentListObserver's onError.
        listObservable.doOnSubscribe(disposable -> {
            // only the first page shows the loading state
            if (page == 0) {
                loadingState.postValue(LoadingIndicatorState.LOADING);
            }
        }).doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::extractContentListResult)
                .onErrorReturn(new ContentListErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentListObserver);
    }

    public MutableLiveData<Throwable> getErrors() {
        return errorToast;
    }

    /**
     * Loads the second list, choosing the request by menuType as loadMoreContent does but without
     * paging. 9 and unmatched values call getContentsByIds with 4, 2 with 2, and 5 with 1; 10
     * calls getContentsByKind and 12 calls getContentsByGroup. No loading state is posted.
     */
    public void loadContent(int offset) {
        Observable<BaseModel<List<Content>>> listObservable = ApiManager.getInstance().getContentsByIds(4, postedBy, categoriesParam);
        if (menuType == 9) {
            listObservable = ApiManager.getInstance().getContentsByIds(4, postedBy, categoriesParam);
        } else if (menuType == 2) {
            listObservable = ApiManager.getInstance().getContentsByIds(2, postedBy, categoriesParam);
        } else if (menuType == 5) {
            listObservable = ApiManager.getInstance().getContentsByIds(1, postedBy, categoriesParam);
        } else if (menuType == 10) {
            listObservable = ApiManager.getInstance().getContentsByKind(postedBy, categoriesParam);
        } else if (menuType == 12) {
            listObservable = ApiManager.getInstance().getContentsByGroup(postedBy);
        }

        // Failures and empty results become an empty list through EmptyListFallback, which
        // MoreContentListObserver drops. So moreContentList only ever receives non-empty lists,
        // and nothing is shown for errors.
        listObservable.map(this::extractContentList)
                .onErrorReturn(new EmptyListFallback(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(moreContentListObserver);
    }


  /**
   * Returns data on success, otherwise an ApiException with the server's message as ERROR_TOAST,
   * the type ShareToastObserver also uses.
   */
  public final ExternalShare extractShare(BaseModel<ExternalShare> externalShareBaseModel) throws Exception {
        if (externalShareBaseModel.isSuccessful()) {
            return externalShareBaseModel.getData();
        } else {
            throw new ApiException(externalShareBaseModel.getErrorMessage(), ErrorType.ERROR_TOAST);
        }
    }

    /**
     * Throws with ERROR_NONE for a failed response and for null or empty data; on the loadContent
     * path EmptyListFallback discards these.
     */
    public final List<Content> extractContentList(BaseModel<List<Content>> listBaseModel) throws Exception {
        if (listBaseModel.isSuccessful())
            if (listBaseModel.getData() != null && !listBaseModel.getData().isEmpty()) {
                return listBaseModel.getData();
            } else {
                throw new AppException(getApplication().getResources().getString(StringResources.empty_data), ErrorType.ERROR_NONE);
            }
        else {
            throw new ApiException(listBaseModel.getErrorMessage(), ErrorType.ERROR_NONE);
        }
    }

    /**
     * Called from ContentListObserver.onError; the error is only logged through the inherited Log,
     * and nothing is posted to the screen.
     */
    public static void handleContentError(ContentListViewModel viewModel,Throwable throwable) {
        viewModel.Log(throwable);
    }

    /**
     * Same for MoreContentListObserver.onError: the error is only logged.
     */
    public static void handleMoreContentError(ContentListViewModel viewModel,Throwable throwable){
        viewModel.Log (throwable);
    }

    /**
     * Runs inside map on the io scheduler and returns the page items, or throws an ERROR_VIEW
     * AppException whose text depends on whose list is shown. The empty-data branch and the
     * failure branch pick the message the same way, so a failed request shows the same empty
     * message as an empty page.
     */
    public final List<Content> extractContentListResult(BaseModel<List<Content>> listPagedBaseModel) throws Exception {
        // Re-applies the saved locale before resource strings are read for the messages below.
        AppUtils.setAppLanguage(getApplication(), AppSettings.getLocale(getApplication()));
        if (listPagedBaseModel != null) {
            // endReached is posted before success is checked, so failed responses set it too.
            endReached.postValue(listPagedBaseModel.isCanSubmit());
        }

        String errorMessage;


        if (listPagedBaseModel.isSuccessful()) {
            if (listPagedBaseModel.getData() != null && !listPagedBaseModel.getData().isEmpty()) {
                hasMorePages = listPagedBaseModel.getPagination().hasMorePages();
                return listPagedBaseModel.getData();
            } else {
                // A filter user equal to the cached user id gets empty_message_self_posts on menus
                // other than 12. On menu 12 that user gets empty_message_self_recognitions when
                // filterParam is 1, and the received variant for any other value. Another user on
                // menu 12 gets the others' recognitions text formatted with userName, and all
                // remaining cases get empty_message formatted with label. For example,
                // filterUserId "42", cached id 42, menuType 12 and filterParam "1" give
                // empty_message_self_recognitions.
                if (!TextUtils.isEmpty(filterUserId)) {
                    int userId = Integer.parseInt(filterUserId);
                    if (userId != -1 && userId == AppSettings.getCachedUserId(getApplication().getApplicationContext())) {
                        if (menuType != 12) {
                            errorMessage = getApplication().getResources().getString(StringResources.empty_message_self_posts);
                        } else {
                            if (Integer.parseInt(filterParam) == 1) {
                                errorMessage = getApplication().getResources().getString(StringResources.empty_message_self_recognitions);
                            } else {
                                errorMessage = getApplication().getResources().getString(StringResources.empty_message_self_recognitions_received);
                            }

                        }
                        throw new AppException(errorMessage, ErrorType.ERROR_VIEW);
                    } else {
                        if (userId != -1) {
                            if (menuType != 12) {
                                errorMessage = getApplication().getResources().getString(StringResources.empty_message, label);
                                throw new AppException(errorMessage, ErrorType.ERROR_VIEW);
                            } else {
                                // A null or empty userName is stored back into the field before
                                // formatting, so the change persists for later calls.
                                if (TextUtils.isEmpty(userName)) {
                                    userName = "";
                                }

                                if (Integer.parseInt(filterParam) == 1) {
                                    errorMessage = getApplication().getResources().getString(StringResources.empty_message_recognitions_others, userName);
                                } else {
                                    errorMessage = getApplication().getResources().getString(StringResources.empty_message_recognitions_recieved_others, userName);
                                }

                                throw new AppException(errorMessage, ErrorType.ERROR_VIEW);
                            }
                        } else {
                            errorMessage = getApplication().getResources().getString(StringResources.empty_message, label);
                            throw new AppException(errorMessage, ErrorType.ERROR_VIEW);
                        }
                    }
                } else {
                    errorMessage = getApplication().getResources().getString(StringResources.empty_message, label);
                    throw new AppException(errorMessage, ErrorType.ERROR_VIEW);
                }
            }
        } else {
            // Mirrors the empty-data branch above, and the server's error message is not used in
            // either branch.
            if (!TextUtils.isEmpty(filterUserId)) {
                int userId = Integer.parseInt(filterUserId);
                if (userId != -1 && userId == AppSettings.getCachedUserId(getApplication().getApplicationContext())) {
                    if (menuType != 12) {
                        errorMessage = getApplication().getResources().getString(StringResources.empty_message_self_posts);
                    } else {
                        if (Integer.parseInt(filterParam) == 1) {
                            errorMessage = getApplication().getResources().getString(StringResources.empty_message_self_recognitions);
                        } else {
                            errorMessage = getApplication().getResources().getString(StringResources.empty_message_self_recognitions_received);
                        }

                    }
                    throw new AppException(errorMessage, ErrorType.ERROR_VIEW);
                } else {
                    if (userId != -1) {
                        if (menuType != 12) {
                            errorMessage = getApplication().getResources().getString(StringResources.empty_message, label);
                            throw new AppException(errorMessage, ErrorType.ERROR_VIEW);
                        } else {
                            if (TextUtils.isEmpty(userName)) {
                                userName = "";
                            }

                            if (Integer.parseInt(filterParam) == 1) {
                                errorMessage = getApplication().getResources().getString(StringResources.empty_message_recognitions_others, userName);
                            } else {
                                errorMessage = getApplication().getResources().getString(StringResources.empty_message_recognitions_recieved_others, userName);
                            }

                            throw new AppException(errorMessage, ErrorType.ERROR_VIEW);
                        }
                    } else {
                        errorMessage = getApplication().getResources().getString(StringResources.empty_message, label);
                        throw new AppException(errorMessage, ErrorType.ERROR_VIEW);
                    }
                }
            } else {
                errorMessage = getApplication().getResources().getString(StringResources.empty_message, label);
                throw new AppException(errorMessage, ErrorType.ERROR_VIEW);
            }
        }


    }



}
