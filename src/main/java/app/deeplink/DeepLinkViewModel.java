/*
 * Fetches a deep link's target from the API using the id and type taken from the fragment
 * arguments, and publishes loading states, errors and the result through LiveData. The request
 * runs on the io scheduler and is observed on the main thread. An unsuccessful or empty response
 * becomes an AppException, which ErrorMapper turns into an error event plus an empty result that
 * ResultObserver then drops.
 */
package app.deeplink;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.AppException;
import app.error.ErrorType;
import app.rx.DisposableManager;

import com.cybenex.base.BaseModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeepLinkViewModel extends SurveyViewModel {

    /**
     * id and type stay null when the view model is built without arguments, and are passed to
     * getStatus as they are.
     */
    public Integer id;
    public String type;
    public MutableLiveData<DeepLinkResult> resultLiveData = new MutableLiveData<>();
    /**
     * One observer instance is reused by every call to loadDeepLink.
     */
    public Observer<DeepLinkResult> resultObserver = new ResultObserver(this);

    public DeepLinkViewModel(@NonNull Application application, Bundle args) {
        super(application);
        if(args!= null){
            // getInt yields 0 when the key is absent, so id is never null once arguments exist.
            id = args.getInt("extra_param_deep_link_id");
            type = args.getString("extra_param_deep_link_type");
        }
    }

    /**
     * These expose inherited LiveData fields under the names the fragment observes.
     */
    public MutableLiveData<Throwable> errorLiveData(){
        return errorToast;
    }

    public MutableLiveData<LoadingIndicatorState> loadingLiveData(){
        return loadingState;
    }

    public MutableLiveData<DeepLinkResult> resultLiveDataGetter(){
        return resultLiveData;
    }

    /**
     * A successful response with data yields that data; success without data and any failure both
     * throw an AppException with an empty message and ERROR_TOAST, sending the stream to its error
     * path.
     */
    public final DeepLinkResult extractResult(BaseModel<DeepLinkResult> deepLinkResultBaseModel) throws Exception{
        if(deepLinkResultBaseModel.isSuccessful()){
            if(deepLinkResultBaseModel.getData() != null)
                return deepLinkResultBaseModel.getData();
            else
                throw new AppException("", ErrorType.ERROR_TOAST);
        }else {
            throw new AppException("", ErrorType.ERROR_TOAST);
        }
    }

    /**
     * doOnSubscribe and doFinally sit above subscribeOn, so they can run on the io thread; that is
     * why postValue is used, and LOADING_COMPLETED is posted on success and failure alike. Because
     * of onErrorReturn, a failed request reaches resultObserver through onNext with an empty
     * result, not through onError.
     */
    public void loadDeepLink(){
        ApiManager.getInstance().getStatus(type, id)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::extractResult)
                .onErrorReturn(new ErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Calls the static DisposableManager.clear() when this view model is cleared.
        DisposableManager.clear();
    }

    /**
     * Static accessors used by ErrorMapper and ResultObserver, which hold this view model and post
     * or log through it.
     */
    public static MutableLiveData<Throwable> getErrorLiveData(DeepLinkViewModel viewModel){
        return viewModel.errorToast;
    }

    public static void logError(DeepLinkViewModel viewModel, Throwable th){
        viewModel.Log(th);
    }

    public static MutableLiveData<DeepLinkResult> getResultLiveData(DeepLinkViewModel viewModel){
        return viewModel.resultLiveData;
    }
}
