/*
 * View model that loads one survey's interaction details and exposes the result through live data.
 * loadSurvey runs the API call on an io thread, brackets it with loading states, unwraps the
 * response through extractData and turns failures into a toast event. InteractionDetailsObserver
 * then posts the model to surveyDetails. The class also holds the logging helpers that its helper
 * classes call.
 */
package app.base.ui;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.error.AppException;

import com.cybenex.base.BaseModel;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class SurveyViewModel extends AndroidViewModel
{
    public MutableLiveData<LoadingIndicatorState>  loadingState  = new MutableLiveData<>();
    public MutableLiveData<LoadingIndicatorState>  pendingState  = new MutableLiveData<>();
    public MutableLiveData<LoadingIndicatorState>  finishedState = new MutableLiveData<>();
    public MutableLiveData<Throwable>      errorToast    = new MutableLiveData<>();
    public MutableLiveData<Throwable>      errorMessage  = new MutableLiveData<>();
    public MutableLiveData<InteractionDetailsModel>  surveyDetails = new MutableLiveData<>();
    /**
     * Built once during field initialisation, so every loadSurvey call delivers into this same
     * observer.
     */
    public Observer<InteractionDetailsModel> detailsObserver = new InteractionDetailsObserver(this);

    public SurveyViewModel(Application application)
    {
        super(application);
    }

    public static void Log(String msg)
    {
        try
        {
            // A null message and an empty message both log the fixed fallback text.
            if (!TextUtils.isEmpty(msg)){ Utilities.e("Solve this Exception",msg);}else{ Utilities.e("Solve this Exception","Exception occur");}
        }
        catch (Exception e){ e.printStackTrace(); }
    }

    public void Log(Throwable t)
    {
        try
        {
            if (!TextUtils.isEmpty(t.getMessage()))
            {
                Utilities.e("Solve this Exception", String.format(Locale.getDefault(),"Class name : %1$s, Line No: %2$d, Exception : %3$s",t.getStackTrace()[0].getClassName(),t.getStackTrace()[0].getLineNumber(),t.getMessage()));
            }
            else {Utilities.e("Solve this Exception","Exception occur");}
        }
        catch (Exception e){e.printStackTrace(); }
    }

    private String getLabel()
    {
       return  "   ";
    }

    /**
     * For the map step, an unsuccessful response and a successful one without data both throw
     * AppException. Its message is the empty_message text formatted with getLabel, and the throw
     * routes the stream to ErrorToastMapper.
     */
    public final InteractionDetailsModel extractData(BaseModel<InteractionDetailsModel> response) throws Exception
    {
        if (!response.isSuccessful()) { throw new AppException(getApplication().getResources().getString(StringResources.empty_message, getLabel())); }
        if (response.getData() == null) { throw new AppException(getApplication().getResources().getString(StringResources.empty_message, getLabel())); }
        return response.getData();
    }

    public MutableLiveData<InteractionDetailsModel> getSurveyDetails() { return surveyDetails; }

    public void loadSurvey(int surveyId)
    {
         // The loading hooks, the mapping and the error mapper run before observeOn, on the io
         // thread, which is why they update live data through postValue.
         ApiManager.getInstance().getInteractionDetailsById(surveyId)
                 .doOnSubscribe(new LoadingStartedConsumer(this))
                 .doFinally(new LoadingFinishedAction(this))
                 .map(this::extractData).onErrorReturn(new ErrorToastMapper(this))
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(detailsObserver);
    }

    /**
     * Static accessor that InteractionDetailsObserver uses to reach surveyDetails.
     */
    public static MutableLiveData<InteractionDetailsModel> surveyDetailsOf(SurveyViewModel viewModel) {
        return viewModel.surveyDetails;
    }


}
