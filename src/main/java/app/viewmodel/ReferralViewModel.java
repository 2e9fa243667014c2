/*
 * Loads the app referral for a screen and exposes it, the loading state and errors as LiveData.
 * loadReferral subscribes the request on an io thread, posts LOADING on subscribe and
 * LOADING_COMPLETED when the stream ends, and validates each response through
 * ReferralCheckFunction, which calls checkReferral. Any failure goes to AppReferralErrorHandler,
 * and results are delivered on the main thread to AppReferralObserver. The handler and the
 * observer reach back into this class through getError and the referral field.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import app.R;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;

import app.error.AppException;
import app.error.ErrorType;

import com.cybenex.app.model.AppReferral;
import com.cybenex.base.BaseModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReferralViewModel extends SurveyViewModel {

    public MutableLiveData<AppReferral> referral;
    public Activity activity;

    /**
     * Created in a field initializer, so it exists before loadReferral can subscribe it. The same
     * observer instance serves every call.
     */
    public Observer<BaseModel<AppReferral>> referralObserver = new AppReferralObserver(this);

    public ReferralViewModel(Application application, Activity activity, Bundle bundle) {
        super(application);
        referral = new MutableLiveData<>();
    }

    /**
     * Each call starts a new, independent request. If it is called twice, referral ends up holding
     * whichever successful response is posted last.
     */
    public void loadReferral() {
        ApiManager.getInstance().getAppReferral()
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(new ReferralCheckFunction(this))
                .onErrorReturn(new AppReferralErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(referralObserver);
    }

    /**
     * A null, unsuccessful or data-less model throws the same alert. The message comes from the
     * empty_message string formatted with the data string.
     */
    public final BaseModel<AppReferral> checkReferral(BaseModel<AppReferral> baseModel) throws Exception {
        if (baseModel == null) {
            throw new AppException(getApplication().getResources().getString(R.string.empty_message, getApplication().getResources().getString(R.string.data)), ErrorType.ERROR_ALERT);
        } else if (!baseModel.isSuccessful()) {
            throw new AppException(getApplication().getResources().getString(R.string.empty_message, getApplication().getResources().getString(R.string.data)), ErrorType.ERROR_ALERT);
        } else if (baseModel.getData() == null) {
            throw new AppException(getApplication().getResources().getString(R.string.empty_message, getApplication().getResources().getString(R.string.data)), ErrorType.ERROR_ALERT);
        }

        return baseModel;
    }

    /**
     * Read-only view of the inherited errorToast; AppReferralErrorHandler writes to it through
     * getError.
     */
    public LiveData<Throwable> getErrorLiveData() {
        return this.errorToast;
    }

    // Lets the error handler post to the inherited error stream
    MutableLiveData<Throwable> getError() {
        return this.errorToast;
    }

    public LiveData<LoadingIndicatorState> getLoadingStatus() {
        return this.loadingState;
    }

    /**
     * Exposes referral read-only; writes come from AppReferralObserver.
     */
    public LiveData<AppReferral> getReferralLiveData() {
        return referral;
    }
}
