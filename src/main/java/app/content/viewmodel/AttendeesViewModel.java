/*
 * Loads one page of attendees for an action and exposes the attendees, the loading state, errors
 * and whether more pages exist. loadAttendees builds a single RxJava chain: the request runs on
 * the io scheduler with loading flags around it, and extractAttendees unwraps the response.
 * AttendeesErrorHandler turns any failure into an error event plus an empty list, and
 * AttendeesObserver delivers the result on the main thread. morePages is written by
 * extractAttendees as a side effect, so hasMore reflects the last page that was extracted.
 */
package app.content.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.AppException;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Attendee;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AttendeesViewModel extends SurveyViewModel
{
    public MutableLiveData<List<Attendee>> attendeesLiveData = new MutableLiveData<>();
    public Observer<List<Attendee>> attendeesObserver = new AttendeesObserver(this);
    public boolean morePages;

    public AttendeesViewModel(Application application) {
        super(application);
    }

    public boolean hasMore()
    {
        return morePages;
    }

    public MutableLiveData<Throwable> getError()
    {
        return errorToast;
    }

    public MutableLiveData<LoadingIndicatorState> getLoadingState()
    {
        return loadingState;
    }

    public MutableLiveData<List<Attendee>> getAttendees()
    {
        return attendeesLiveData;
    }

    /**
     * doFinally posts LOADING_COMPLETED whether the request succeeds, fails or is disposed, so the
     * indicator raised in doOnSubscribe is cleared. onErrorReturn sits after map, so it also
     * catches the AppException thrown by extractAttendees.
     */
    public void loadAttendees(int actionId, int pageIndex, int pageSize)
    {
        ApiManager.getInstance().getAttendees(actionId, pageIndex, pageSize)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::extractAttendees)
                .onErrorReturn(new AttendeesErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attendeesObserver);
    }

    /**
     * An unsuccessful response becomes an AppException carrying the localized empty-attendees
     * message. On success, morePages changes only when pagination is present, so a response
     * without pagination keeps the previous value.
     */
    public final List<Attendee> extractAttendees(BaseModel<List<Attendee>> baseModel) throws Exception
    {
        if (!baseModel.isSuccessful()) {
            String title = getApplication().getResources().getString(StringResources.title_attendees);
            String emptyMessage = getApplication().getResources().getString(StringResources.empty_message, title);
            throw new AppException(emptyMessage, ErrorType.ERROR_VIEW);
        } else {
            if (baseModel.getPagination() != null)
                morePages = baseModel.getPagination().hasNextPage();
            return baseModel.getData();
        }
    }

    public void logError(Throwable e)
    {
        Log(e);
    }
}
