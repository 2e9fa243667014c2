/*
 * Loads recognition templates three ways: a paged list of types, one template by id, and a paged
 * list filtered by a key string. Each load calls the ApiManager singleton and runs the matching
 * parse method on the io scheduler. The result is then delivered on the main thread to one of the
 * observer fields, which are built with this view model. Loading progress goes to the inherited
 * loadingState, and the parse methods record whether more pages exist.
 */
package app.content.viewmodel;

import android.app.Application;
import android.os.Bundle;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.AppException;
import app.error.ErrorType;

import androidx.lifecycle.MutableLiveData;

import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.RecognitionTemplet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

import java.util.List;

public class RecognitionViewModel extends SurveyViewModel{
    public RecognitionTemplet recognitionType;
    public boolean contentListHasMore;
    public boolean recognitionTypesHasMore;
    public MutableLiveData<List<RecognitionTemplet>> contentListLiveData = new MutableLiveData<>();
    public MutableLiveData<List<RecognitionTemplet>> recognitionTypesLiveData = new MutableLiveData<>();
    public MutableLiveData<RecognitionTemplet> recognitionTemplateLiveData = new MutableLiveData<>();
    /**
     * These observers are created during field initialisation, so each one receives this before
     * the constructor body has read the bundle.
     */
    public Observer<RecognitionTemplet> recognitionTemplateObserver = new TempletObserver(this);
    public Observer<List<RecognitionTemplet>> recognitionTypesObserver = new TempletListObserver(this);
    public Observer<List<RecognitionTemplet>> contentListObserver = new TempletListUpdateObserver(this);

    public RecognitionViewModel(Application application, Bundle bundle) {
        super(application);
        // A null bundle, or a bundle without this key, leaves recognitionType null.
        if(bundle!=null)
            recognitionType = bundle.getParcelable("extra_recognition_type");
    }

    public void loadRecognitionTypes(int i) {
        // map and onErrorReturn sit before observeOn, so parsing and error mapping run on the io
        // thread. Because onErrorReturn follows map, the AppExceptions thrown by
        // parseRecognitionTypes reach TempletListErrorHandler along with API errors.
        ApiManager.getInstance().getRecognitionTemplets(i)
                .doOnSubscribe(disposable -> {
                    // Only an i of 0 posts the shimmer, but doFinally posts
                    // SHIMMER_LOADING_COMPLETED for every call. postValue is needed because
                    // subscribeOn runs these callbacks on the io thread.
                    if(i == 0){
                        //show shimmer
                        loadingState.postValue(LoadingIndicatorState.SHIMMER_LOADING);
                    }
                })
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.SHIMMER_LOADING_COMPLETED))
                .map(this::parseRecognitionTypes)
                .onErrorReturn(new TempletListErrorHandler(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recognitionTypesObserver);
    }

    public void loadRecognitionTemplate(int id) {
        // This chain has no onErrorReturn, so API failures and the AppException from
        // parseRecognitionTemplate reach recognitionTemplateObserver's onError. Null data from a
        // successful model also ends there, because RxJava 2's map rejects a null result with a
        // NullPointerException.
        ApiManager.getInstance().getRecognitionTemplet(id)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::parseRecognitionTemplate)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recognitionTemplateObserver);
    }

    public boolean hasContentListMore() {
        return contentListHasMore;
    }

    public void loadContentList(int i, String string) {
        // Follows the same chain shape as loadRecognitionTypes but uses the plain LOADING states
        // and TempletListFallbackHandler; only an i of 0 posts LOADING.
        ApiManager.getInstance().getRecognitionTempletsByKey(i,string)
                .doOnSubscribe(disposable -> {
                    if(i==0)
                        loadingState.postValue(LoadingIndicatorState.LOADING);
                })
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::parseContentList)
                .onErrorReturn(new TempletListFallbackHandler(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentListObserver);
    }


    public boolean hasRecognitionTypesMore() {
        return recognitionTypesHasMore;
    }

    public MutableLiveData<LoadingIndicatorState> getLoadingState() {
        return loadingState;
    }

    /**
     * Returns the inherited errorToast, while getContentErrorLiveData returns errorMessage, so
     * these two getters expose separate error streams.
     */
    public MutableLiveData<Throwable> getErrorLiveData() {
        return errorToast;
    }

    public MutableLiveData<Throwable> getContentErrorLiveData() {
        return errorMessage;
    }

    public MutableLiveData<RecognitionTemplet> getRecognitionTemplateLiveData() {
        return recognitionTemplateLiveData;
    }

    public MutableLiveData<List<RecognitionTemplet>> getContentListLiveData() {
        return contentListLiveData;
    }

    public MutableLiveData<List<RecognitionTemplet>> getRecognitionTypesLiveData() {
        return recognitionTypesLiveData;
    }

    /**
     * The checks run in order. A failed model throws first. Otherwise hasMore is read from the
     * pagination when present, and keeps its previous value when it is absent. Only then is null
     * data rejected. So a successful response whose pagination says no more pages but whose data
     * is null still clears the flag and then throws. A non-null empty list is returned unchanged.
     */
    public final List<RecognitionTemplet> parseRecognitionTypes(BaseModel<List<RecognitionTemplet>> model) throws Exception {
        if(!model.isSuccessful()) {
            throw new AppException(getApplication().getResources().getString(StringResources.empty_message_recogition_type),ErrorType.ERROR_VIEW);
        }
        if (model.getPagination() != null) {
            recognitionTypesHasMore = model.getPagination().hasMore();
        }
        if(model.getData()==null){
            throw new AppException(getApplication().getResources().getString(StringResources.empty_message_recogition_type),ErrorType.ERROR_VIEW);
        }
        return model.getData();
    }

    /**
     * Takes the same steps as parseRecognitionTypes but sets contentListHasMore and uses the
     * content-list empty message.
     */
    public final List<RecognitionTemplet> parseContentList(BaseModel<List<RecognitionTemplet>> model) throws Exception {
        if(!model.isSuccessful()) {
            throw new AppException(getApplication().getResources().getString(StringResources.content_list_empty_message),ErrorType.ERROR_VIEW);
        }
        if (model.getPagination() != null) {
            contentListHasMore = model.getPagination().hasMore();
        }
        if(model.getData()==null){
            throw new AppException(getApplication().getResources().getString(StringResources.content_list_empty_message),ErrorType.ERROR_VIEW);
        }
        return model.getData();
    }

    /**
     * Checks only the success flag and reads no pagination; it uses ERROR_ALERT, where the list
     * parsers use ERROR_VIEW.
     */
    public final RecognitionTemplet parseRecognitionTemplate(BaseModel<RecognitionTemplet> model) throws Exception {
        if (!model.isSuccessful()) {
            throw new AppException(getApplication().getResources().getString(StringResources.empty_data), ErrorType.ERROR_ALERT);
        }
        return model.getData();
    }

    // Accessors for the observers and handlers of this package.

    public MutableLiveData<List<RecognitionTemplet>> getContentListLiveDataOf() { return contentListLiveData; }

    public MutableLiveData<List<RecognitionTemplet>> getRecognitionTypesLiveDataOf() { return recognitionTypesLiveData; }

    public MutableLiveData<RecognitionTemplet> getRecognitionTemplateLiveDataOf() { return recognitionTemplateLiveData; }

    public MutableLiveData<Throwable> getRecognitionErrorLiveDataOf() { return errorToast; }

    /**
     * Both this getter and getContentErrorLiveDataOf return errorMessage, so anything posted
     * through either one reaches the same observers.
     */
    public MutableLiveData<Throwable> getListErrorLiveDataOf() { return errorMessage; }

    public MutableLiveData<Throwable> getContentErrorLiveDataOf() { return errorMessage; }

    /**
     * Both logging helpers forward to the inherited Log and handle content and recognition errors
     * the same way.
     */
    public void logContentError(Throwable t) { Log(t); }

    public void logRecognitionError(Throwable t) { Log(t); }
}
