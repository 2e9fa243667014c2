/*
 * Loads the submissions of one interaction and exposes them, the paging flag, and loading and
 * error LiveData to the UI. The interaction comes from the "survey_details" Parcelable in the
 * constructor's bundle. loadSubmissions wraps ApiManager.getSubmissions in
 * SubmissionLoadingAction, SubmissionCompleteAction, extractSubmissions, SubmissionErrorMapper and
 * SubmissionListObserver. The request runs on the io scheduler and results arrive on the main
 * thread. onCleared clears DisposableManager, where SubmissionListObserver adds each subscription.
 */
package app.interaction.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.R;
import app.api.ApiManager;
import app.api.LoadingState;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseViewModel;
import app.error.AppException;
import app.error.ErrorType;
import app.helpers.AppUtils;
import app.rx.DisposableManager;
import app.util.AppSettings;

import com.cybenex.base.BaseModel;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.interactions.NewInteraction.models.SubmissionModel;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SubmissionViewModel extends BaseViewModel {
    public MutableLiveData<LoadingState> statusData = new MutableLiveData<>();
    public MutableLiveData<List<SubmissionModel>> submissions = new MutableLiveData<>();
    public int pageCount = 0;
    /**
     * Updated by extractSubmissions only from a successful response that has pagination; otherwise
     * it keeps its last value.
     */
    public boolean hasMoreResults;
    /**
     * Created once and reused by every loadSubmissions call.
     */
    public Observer<List<SubmissionModel>> submissionObserver = new SubmissionListObserver(this);
    public InteractionDetailsModel interactionDetails;

    public SubmissionViewModel(@NonNull Application application, Bundle bundle) {
        super(application);
        // The bundle itself must be non-null; a missing key leaves interactionDetails null, which
        // getInteractionId and getInteractionTitle tolerate.
        this.interactionDetails = bundle.getParcelable("survey_details");
    }

    public static MutableLiveData baseErrorOf(SubmissionViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData loadingStateOf(SubmissionViewModel viewModel) {
        return viewModel.loadingState;
    }

    /**
     * Returns the same loadingState field as loadingStateOf.
     */
    public static MutableLiveData loadingStateOfStart(SubmissionViewModel viewModel) {
        return viewModel.loadingState;
    }

    public static MutableLiveData submissionsOf(SubmissionViewModel viewModel) {
        return viewModel.submissions;
    }

    public MutableLiveData<List<SubmissionModel>> getSubmissions() {
        return submissions;
    }

    public int getInteractionId() {
        // Falls back to -1 when details are missing or the id isn't positive: an id of 0 gives -1,
        // and an id of 42 gives 42.
        return null != interactionDetails && interactionDetails.getId() > 0 ? interactionDetails.getId() : -1;
    }

    public boolean isHasMoreResults() {
        return hasMoreResults;
    }

    public String getInteractionTitle() {
        // Gives an empty string instead of null when the details or their title are missing.
        return null != interactionDetails && !TextUtils.isEmpty(interactionDetails.getTitle()) ? interactionDetails.getTitle() : "";
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Clears DisposableManager, where SubmissionListObserver added each getSubmissions
        // subscription.
        DisposableManager.clear();
        Utilities.d("Clear", "API call cleared");
    }

    public int getPageCount() {
        return pageCount;
    }

    public MutableLiveData<Throwable> getErrorData() {
        return this.errorToast;
    }

    public void loadSubmissions(Map<String, String> subMap) {
        // The interaction id sent here is -1 when no valid details were supplied; subMap is passed
        // through unchanged.
        ApiManager.getInstance().getSubmissions(getInteractionId(), subMap)
                .doOnSubscribe(new SubmissionLoadingAction(this))
                .doFinally(new SubmissionCompleteAction(this))
                .map(this::extractSubmissions)
                .onErrorReturn(new SubmissionErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(submissionObserver);
    }

    public MutableLiveData<LoadingIndicatorState> getLoadingState() {
        return this.loadingState;
    }

    public void setPageCount(final int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Static so SubmissionListObserver can reach the view model's Log.
     */
    public static void logError(SubmissionViewModel viewModel, Throwable error) {
        viewModel.Log(error);
    }

    public final List<SubmissionModel> extractSubmissions(BaseModel<List<SubmissionModel>> result) throws Exception {
        // Runs on the io thread; the saved locale is applied before the resource strings below are
        // read.
        AppUtils.setAppLanguage(getApplication(), AppSettings.getLocale(getApplication()));
        // Data is returned only for a successful response with a non-null, non-empty list. Every
        // other case falls through to the throw, and pagination is read only on success.
        if (result.isSuccessful()) {
            if (null != result.getPagination()) {
                hasMoreResults = result.getPagination().hasMore();
            }
            if (null != result.getData() && !result.getData().isEmpty()) {
                return result.getData();
            }
        }
        // For example, the lowercased title_submissions text fills empty_message;
        // SubmissionErrorMapper then posts that AppException and emits an empty list.
        String submissionText = getApplication().getResources().getString(R.string.title_submissions).toLowerCase();
        throw new AppException(getApplication().getResources().getString(R.string.empty_message, submissionText), ErrorType.ERROR_VIEW);
    }
}
