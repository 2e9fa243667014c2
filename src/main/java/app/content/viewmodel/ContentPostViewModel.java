/*
 * Sends content create and publish requests and loads the recognition config, exposing results, a
 * shared loading state and errors as LiveData. Each loader builds the same chain: loading flags
 * around an io-thread request, then an extract step that turns an unsuccessful BaseModel into an
 * ApiException, then a main-thread observer. postContent and updateContent share contentObserver,
 * so both results land in the same content LiveData. No chain replaces errors, so every failure
 * ends in an observer's onError.
 */
package app.content.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.ApiException;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Content;
import com.cybenex.content.new_models.RecognitionConfig;
import com.cybenex.content.new_models.Request.ContentPostRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class ContentPostViewModel extends SurveyViewModel
{
    public MutableLiveData<Content> contentLiveData = new MutableLiveData<>();
    public MutableLiveData<RecognitionConfig> configLiveData = new MutableLiveData<>();
    public Observer<Content> contentObserver = new ContentObserver(this);
    public Observer<RecognitionConfig> configObserver = new ConfigObserver(this);

    public ContentPostViewModel(Application application) {
        super(application);
    }

    /**
     * Backed by errorMessage, which receives ContentObserver's failures; config failures go to
     * errorToast through getErrorState instead.
     */
    public MutableLiveData<Throwable> getError()
    {
        return errorMessage;
    }

    public MutableLiveData<Content> getContentData()
    {
        return contentLiveData;
    }

    public MutableLiveData<RecognitionConfig> getConfigData()
    {
        return configLiveData;
    }

    public MutableLiveData<LoadingIndicatorState> getLoadingState()
    {
        return loadingState;
    }

    /**
     * All three loaders post to the same loadingState, so if two requests overlap, the first to
     * finish posts LOADING_COMPLETED while the other is still running.
     */
    public void loadConfig()
    {
        ApiManager.getInstance().getRecognitionConfig()
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::extractConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(configObserver);
    }

    public MutableLiveData<Throwable> getErrorState()
    {
        return errorToast;
    }

    /**
     * Throws an ApiException with the server's error message, so an unsuccessful post or publish
     * ends the stream in onError rather than emitting content.
     */
    public final Content extractContent(BaseModel<Content> baseModel) throws Exception
    {
        if (!baseModel.isSuccessful()) {
            throw new ApiException(baseModel.getErrorMessage(), ErrorType.ERROR_ALERT);
        } else {
            return baseModel.getData();
        }
    }

    /**
     * Same rule as extractContent, applied to the config response; the ApiException reaches
     * ConfigObserver.onError.
     */
    public final RecognitionConfig extractConfig(BaseModel<RecognitionConfig> baseModel)
            throws Exception
    {
        if (!baseModel.isSuccessful()) {
            throw new ApiException(baseModel.getErrorMessage(), ErrorType.ERROR_ALERT);
        } else {
            return baseModel.getData();
        }
    }

    /**
     * Creates content through ApiManager.postContent; the result reaches contentObserver and then
     * the content LiveData.
     */
    public void postContent(ContentPostRequest contentPostRequest)
    {
        ApiManager.getInstance().postContent(contentPostRequest)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::extractContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentObserver);
    }

    /**
     * Identical to postContent except that it calls publishContent, so screens cannot tell the two
     * results apart from the LiveData alone.
     */
    public void updateContent(ContentPostRequest contentPostRequest)
    {
        ApiManager.getInstance().publishContent(contentPostRequest)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::extractContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentObserver);
    }
}
