/*
 * Holds the state of a content detail screen and runs its network actions: toggling a like,
 * flagging, sharing, RSVP, loading by code and reloading for a menu type. Each action builds an
 * RxJava chain on ApiManager. The chain posts a loading state on subscribe and its end in
 * doFinally, then unwraps the BaseModel with an extract method that throws on failure. It runs on
 * the io scheduler and delivers on the main thread to one of the observers created in the
 * constructor. The observer and mapper classes reach the LiveData fields through the static peek
 * accessors, so results and errors flow back to the screen as LiveData posts. Like and share turn
 * errors into items with onErrorReturn; the other actions let errors reach their observer's
 * onError.
 */
package app.content.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.GsonHolder;
import app.api.LoadingIndicatorState;
import app.util.AppSettings;
import app.helpers.AppUtils;
import app.base.ui.SurveyViewModel;
import app.error.AppException;
import app.error.ApiException;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Attendee;
import com.cybenex.content.new_models.Content;
import com.cybenex.content.new_models.ExternalShare;
import com.cybenex.content.new_models.Request.FlagRequest;
import com.cybenex.content.new_models.Request.LikeRequest;
import com.cybenex.content.new_models.Request.RsvpRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class ContentDetailViewModel extends SurveyViewModel {
    /**
     * Last item passed to toggleLike, which the package's classes read through peekContent; it is
     * null until then.
     */
    public Content content;
    public MutableLiveData<Content> contentUpdate;
    public MutableLiveData<Content> contentDetail;
    public MutableLiveData<Content> likeResult;
    public MutableLiveData<Content> flagResult;
    public MutableLiveData<Attendee> rsvpResult;
    public MutableLiveData<ExternalShare> shareResult;
    /**
     * Each observer is created once in the constructor and reused, so every call of an action
     * reports through the same instance.
     */
    public Observer<Content> contentByCodeObserver;
    public Observer<Content> likeObserver;
    public Observer<Content> reportObserver;
    public Observer<Content> flagObserver;
    public Observer<ExternalShare> shareObserver;
    public Observer<Attendee> rsvpObserver;

    public ContentDetailViewModel(Application application) {
        super(application);
        contentUpdate = new MutableLiveData<>();
        contentDetail = new MutableLiveData<>();
        likeResult = new MutableLiveData<>();
        flagResult = new MutableLiveData<>();
        rsvpResult = new MutableLiveData<>();
        shareResult = new MutableLiveData<>();
        // The observers reach this view model's LiveData through the static peek accessors, and
        // they must exist before any action subscribes one.
        contentByCodeObserver = new ContentLoadObserver(this);
        likeObserver = new ContentRefreshObserver(this);
        reportObserver = new ContentUpdateObserver(this);
        flagObserver = new ContentFlagObserver(this);
        shareObserver = new ValidShareObserver(this);
        rsvpObserver = new AttendeeObserver(this);
        // Applies the locale stored in AppSettings to the application when the view model is
        // created.
        AppUtils.setAppLanguage(application, AppSettings.getLocale(application));
    }


    // accessors used by the observer and mapper classes of this package
    public static MutableLiveData peekContentDetail(ContentDetailViewModel viewModel) {
        return viewModel.contentDetail;
    }

    /**
     * The seven error accessors all return the one errorToast, so an error from any action
     * overwrites the last one on a single stream.
     */
    public static MutableLiveData peekRequestErrors(ContentDetailViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData peekShareErrors(ContentDetailViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData peekShareResult(ContentDetailViewModel viewModel) {
        return viewModel.shareResult;
    }

    public static MutableLiveData peekRsvpResult(ContentDetailViewModel viewModel) {
        return viewModel.rsvpResult;
    }

    public static MutableLiveData peekRsvpErrors(ContentDetailViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData peekLikeResult(ContentDetailViewModel viewModel) {
        return viewModel.likeResult;
    }

    public static Content peekContent(ContentDetailViewModel viewModel) {
        return viewModel.content;
    }

    public static MutableLiveData peekContentErrors(ContentDetailViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData peekContentUpdate(ContentDetailViewModel viewModel) {
        return viewModel.contentUpdate;
    }

    public static MutableLiveData peekReportErrors(ContentDetailViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData peekFlagErrors(ContentDetailViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData peekFlagResult(ContentDetailViewModel viewModel) {
        return viewModel.flagResult;
    }

    public static MutableLiveData peekLikeErrors(ContentDetailViewModel viewModel) {
        return viewModel.errorToast;
    }

    public MutableLiveData<Attendee> getRsvpResult() {
        return rsvpResult;
    }

    public MutableLiveData<Content> getContentUpdate() {
        return contentUpdate;
    }

    public MutableLiveData<Content> getFlagResult() {
        return flagResult;
    }

    /**
     * Flips the like state of content on the server and delivers the returned Content to
     * likeObserver; content is stored first, so peekContent returns it while the request runs.
     */
    public void toggleLike(Content content) {
        this.content = content;
        // The request asks for the opposite of the current state: isLiked() true sends like false,
        // and false sends true.
        boolean likeStatus = !content.isLiked();
        // fromCallable defers building the body until subscription, which subscribeOn puts on the
        // io scheduler. onErrorReturn passes any failure to ContentErrorHandler and emits its
        // result to likeObserver in place of onError.
        Observable.fromCallable(buildLikeRequest(likeStatus))
                .flatMap(likeRequest -> ApiManager.getInstance().likeContent(content.getId(), likeRequest))
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::extractContent)
                .onErrorReturn(new ContentErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(likeObserver);
    }

    public MutableLiveData<Content> getLikeResult() {
        return likeResult;
    }

    public MutableLiveData<ExternalShare> getShareResult() {
        return shareResult;
    }

    public MutableLiveData<Content> getContentDetail() {
        return contentDetail;
    }

    /**
     * Fetches the share data for content id with the circular loading states. Any error, including
     * the ERROR_ALERT ApiException from extractShare, goes to ShareErrorMapper, which posts it and
     * emits a placeholder share, so shareObserver gets onNext rather than onError.
     */
    public void shareContent(int id) throws Exception {
        ApiManager.getInstance().getExternalShare(id)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.CIRCULAR_LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.CIRCULAR_LOADING_COMPLETED))
                .map(this::extractShare)
                .onErrorReturn(new ShareErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shareObserver);
    }

    public MutableLiveData<LoadingIndicatorState> getLoadingState() {
        return loadingState;
    }

    /**
     * Sends status for eventId. There is no onErrorReturn, so request failures and the
     * ApiException from extractAttendee end in AttendeeObserver.onError, which posts them as
     * ERROR_ALERT events.
     */
    public void rsvp(int eventId,int status) {
        RsvpRequest rsvpRequest=createRsvpRequest(status);
        // The Observable is obtained from ApiManager on the calling thread; subscribeOn only moves
        // its subscription to io.
        Observable<BaseModel<Attendee>> rsvpEvent = ApiManager.getInstance().rsvpEvent(eventId,rsvpRequest);
        rsvpEvent.doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::extractAttendee)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsvpObserver);

    }



    /**
     * Wraps status unchanged; no range is checked here.
     */
    public final RsvpRequest createRsvpRequest(int status) {
        RsvpRequest rsvpRequest=new RsvpRequest();
        rsvpRequest.setRsvpStatus(status);
        return rsvpRequest;
    }



    public MutableLiveData<Throwable> getErrors() {
        return errorToast;
    }


    /**
     * Used by toggleLike and flagContent. A successful response yields getData() as is, and a
     * failed one an ERROR_ALERT ApiException carrying the server's error message.
     */
    public final Content extractContent(BaseModel<Content> likeResult) throws Exception {
        if (likeResult.isSuccessful()) {
            return likeResult.getData();
        } else {
            throw new ApiException(likeResult.getErrorMessage(), ErrorType.ERROR_ALERT);
        }

    }


    /**
     * Same rule for shares: data on success, otherwise an ERROR_ALERT ApiException with the
     * server's message, which ShareErrorMapper then handles.
     */
    public final ExternalShare extractShare(BaseModel<ExternalShare> externalShareBaseModel) throws Exception {
        if (externalShareBaseModel.isSuccessful()) {
            return externalShareBaseModel.getData();
        } else {
            throw new ApiException(externalShareBaseModel.getErrorMessage(), ErrorType.ERROR_ALERT);
        }
    }

    /**
     * Loads one item by its code for contentByCodeObserver. Putting observeOn before subscribeOn
     * works the same as the other order: subscription still runs on io and delivery on the main
     * thread. Errors, including the ERROR_VIEW AppException from extractContentOrThrow, reach the
     * observer's onError.
     */
    public void fetchContentByCode(String contentCode) {
        ApiManager.getInstance().getContentById(contentCode)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::extractContentOrThrow)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(contentByCodeObserver);
    }


    /**
     * A failed response and a successful one with null data throw the same empty_data AppException
     * as ERROR_VIEW, and the server's error message is not used.
     */
    public final Content extractContentOrThrow(BaseModel<Content> contentBaseModel) throws Exception {
        if (!contentBaseModel.isSuccessful()) {
            throw new AppException(getApplication().getString(StringResources.empty_data), ErrorType.ERROR_VIEW);
        }

        if (contentBaseModel.getData() == null) {
            throw new AppException(getApplication().getString(StringResources.empty_data), ErrorType.ERROR_VIEW);
        }

        return contentBaseModel.getData();
    }


    /**
     * Returns a Callable so the body is built when fromCallable runs it at subscription: {"like":
     * likeStatus} is serialized and parsed by Gson into a LikeRequest. The JSONObject is made once
     * per call outside the lambda, and put overwrites the key, so rerunning the Callable gives the
     * same request.
     */
    public final Callable<LikeRequest> buildLikeRequest(boolean likeStatus) {


        JSONObject jsonObject = new JSONObject();

        return () -> {
            jsonObject.put("like", likeStatus);

            return (LikeRequest) GsonHolder.getGson().fromJson(jsonObject.toString(), LikeRequest.class);
        };
    }

    /**
     * Reloads content for code and params, choosing the ApiManager call by menuType: 3 uses
     * queryContent, 7 uses fetchContent, and 1, 2, 4 or any other value use getContentByParams.
     * For example, menuType 7 gives fetchContent(code, params). The result is checked by
     * extractReportResult and delivered to reportObserver, errors included.
     */
    public void reportContent(int menuType, String code, Map<String, String> params) {
        // Default request, kept for any menuType not matched below.
        Observable<BaseModel<Content>> listObservable = ApiManager.getInstance().getContentByParams(code, params);

        if (menuType == 4 || menuType == 2) {
            listObservable = ApiManager.getInstance().getContentByParams(code, params);
        } else if (menuType == 3) {
            listObservable = ApiManager.getInstance().queryContent(code, params);
        } else if (menuType == 1) {
            listObservable = ApiManager.getInstance().getContentByParams(code, params);
        } else if (menuType == 7) {
            listObservable = ApiManager.getInstance().fetchContent(code, params);
        }

        listObservable.doOnSubscribe(__ -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::extractReportResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reportObserver);
    }

    /**
     * Builds the flag body lazily in fromCallable, posts it for contentId, unwraps the reply with
     * extractContent and hands it to flagObserver. With no onErrorReturn, failures reach
     * flagObserver's onError.
     */
    public void flagContent(int contentId, String comment, int type) {
        Observable.fromCallable(buildFlagRequest(comment, type))
                .flatMap(flagRequest -> ApiManager.getInstance().flagContent(contentId, flagRequest))
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::extractContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(flagObserver);
    }


    /**
     * Same checks as extractContentOrThrow: a failure or null data both throw the empty_data
     * AppException as ERROR_VIEW.
     */
    public final Content extractReportResult(BaseModel<Content> contentBaseModel) throws Exception {
        if (!contentBaseModel.isSuccessful()) {
            throw new AppException(getApplication().getString(StringResources.empty_data), ErrorType.ERROR_VIEW);
        }

        if (contentBaseModel.getData() == null) {
            throw new AppException(getApplication().getString(StringResources.empty_data), ErrorType.ERROR_VIEW);
        }


        return contentBaseModel.getData();

    }

    /**
     * flagged is always true and type is always set. comment is added only when non-empty, so a
     * null or empty comment leaves the key out; for example, comment null and type 2 give a
     * FlagRequest parsed from a body with only flagged and type.
     */
    public final Callable<FlagRequest> buildFlagRequest(String comment, int type) {


        JSONObject jsonObject = new JSONObject();

        return () -> {
            if (!TextUtils.isEmpty(comment)) {
                jsonObject.put("comment", comment);
            }

            jsonObject.put("flagged", true);
            jsonObject.put("type", type);

            return (FlagRequest) GsonHolder.getGson().fromJson(jsonObject.toString(), FlagRequest.class);


        };
    }

    /**
     * Unlike extractContent, a failure whose server message is null or empty falls back to the
     * empty_data string, so the ApiException carries that text instead; both cases are
     * ERROR_ALERT.
     */
    public final Attendee extractAttendee(BaseModel<Attendee> attendeeBaseModel) throws Exception {
        if (attendeeBaseModel.isSuccessful()) {
            return attendeeBaseModel.getData();
        } else {
            if(!TextUtils.isEmpty(attendeeBaseModel.getErrorMessage())){
                throw new ApiException(attendeeBaseModel.getErrorMessage(), ErrorType.ERROR_ALERT);
            }else {
                String errorMessage = getApplication().getResources().getString(StringResources.empty_data);
                throw new ApiException(errorMessage, ErrorType.ERROR_ALERT);
            }
        }
    }
}
