/*
 * Loads segment and user leaderboards from ApiManager, checks each response and publishes the data
 * through LiveData. Each load posts LOADING and LOADING_COMPLETED to loadingState, runs the
 * response through a checker that calls the matching validate method, and turns any failure,
 * including the AppException those checks throw for empty results, into an ErrorEvent on
 * errorToast. The shared observers then post valid data. Both loaders share emptyMessage and
 * hasMore.
 */
package app.profile;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.resources2.StringResources;
import app.error.AppException;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.users.newmodels.SegmentLeaderboard;
import com.cybenex.users.newmodels.UserLeaderboard;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LeaderboardViewModel extends SurveyViewModel {


    public MutableLiveData<SegmentLeaderboard> segmentLeaderboards;
    public MutableLiveData<UserLeaderboard> userLeaderboards;
    public Activity activity;
    public String emptyMessage;
    /**
     * Changed only by a validation that passes and whose response carries pagination; otherwise it
     * keeps the value from the previous load of either leaderboard kind.
     */
    public boolean hasMore = false;

    public LeaderboardViewModel(Application application, Activity activity, Bundle arguments) {
        super(application);
        segmentLeaderboards = new MutableLiveData<>();
        userLeaderboards = new MutableLiveData<>();

        // With an "extra_label" argument the empty message is fixed to the no_leaderboard_users
        // string; without it emptyMessage stays null until the first validation fills it.
        if (arguments != null) {
            if (arguments.containsKey("extra_label")) {
                emptyMessage = getApplication().getString(StringResources.no_leaderboard_users);
            }
        }
    }

    // Accessors used by the observers and error mappers of this package.
    public static MutableLiveData errorsOf(LeaderboardViewModel viewModel) {
        return viewModel.errorToast;
    }

    /**
     * Returns the same errorToast as errorsOf; the segment error mapper uses this one, the user
     * error mapper uses errorsOf.
     */
    public static MutableLiveData errorLiveDataOf(LeaderboardViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData userLeaderboardsOf(LeaderboardViewModel viewModel) {
        return viewModel.userLeaderboards;
    }

    public static MutableLiveData segmentLeaderboardsOf(LeaderboardViewModel viewModel) {
        return viewModel.segmentLeaderboards;
    }

    /**
     * Returns the response unchanged when it succeeded and holds a non-empty item list, and
     * otherwise throws an ERROR_VIEW AppException. For example, with no "extra_label" argument and
     * an empty item list, emptyMessage becomes the empty_message template filled with the data
     * string, and that text reaches errorToast through SegmentLeaderboardErrorMapper.
     */
    public final BaseModel<SegmentLeaderboard> validateSegmentLeaderboard(BaseModel<SegmentLeaderboard> baseModel) throws Exception {

        // The data string is fetched first and then used as the format argument of empty_message,
        // so the second assignment replaces the first.
        if (TextUtils.isEmpty(emptyMessage)) {
            emptyMessage = getApplication().getResources().getString(StringResources.data);
            emptyMessage = getApplication().getResources().getString(StringResources.empty_message, emptyMessage);
        }

        if (baseModel == null) {
            throw new AppException(emptyMessage, ErrorType.ERROR_VIEW);
        } else if (!baseModel.isSuccessful()) {
            throw new AppException(emptyMessage, ErrorType.ERROR_VIEW);
        } else if (baseModel.getData() == null) {
            throw new AppException(emptyMessage, ErrorType.ERROR_VIEW);
        } else if (baseModel.getData().getItems() == null || baseModel.getData().getItems().isEmpty()) {
            throw new AppException(emptyMessage, ErrorType.ERROR_VIEW);
        } else {
            // Reached only for a non-empty item list; a response without pagination leaves hasMore
            // as it was.
            if (baseModel.getPagination() != null) {
                hasMore = baseModel.getPagination().hasNextPage();
            }
        }

        return baseModel;
    }

    /**
     * Unlike the segment check, a message built here is the bare "data" string, not the
     * empty-message template. Once set, emptyMessage is kept by both checks.
     */
    public final BaseModel<UserLeaderboard> validateUserLeaderboard(BaseModel<UserLeaderboard> baseModel) throws Exception {
        if (TextUtils.isEmpty(emptyMessage)) {
            emptyMessage = getApplication().getResources().getString(StringResources.data);
        }

        if (baseModel == null) {
            throw new AppException(emptyMessage, ErrorType.ERROR_VIEW);
        } else if (!baseModel.isSuccessful()) {
            throw new AppException(emptyMessage, ErrorType.ERROR_VIEW);
        } else if (baseModel.getData() == null) {
            throw new AppException(emptyMessage, ErrorType.ERROR_VIEW);
        } else if (baseModel.getData().getItems() == null || baseModel.getData().getItems().isEmpty()) {
            throw new AppException(emptyMessage, ErrorType.ERROR_VIEW);
        } else {
            if (baseModel.getPagination() != null) {
                hasMore = baseModel.getPagination().hasNextPage();
            }
        }

        return baseModel;
    }

    public MutableLiveData<SegmentLeaderboard> getSegmentLeaderboards() {
        return segmentLeaderboards;
    }


    public LiveData<Throwable> getErrors() {
        return errorToast;
    }

    public MutableLiveData<UserLeaderboard> getUserLeaderboards() {
        return userLeaderboards;
    }

    public boolean hasMorePages() {
        return hasMore;
    }

    public LiveData<LoadingIndicatorState> getLoadingState() {
        return loadingState;
    }

    /**
     * Created once per view model, so every load call subscribes this same observer instance.
     */
    public Observer<BaseModel<SegmentLeaderboard>> segmentLeaderboardObserver = new SegmentLeaderboardObserver(this);

    public Observer<BaseModel<UserLeaderboard>> userLeaderboardObserver = new UserLeaderboardObserver(this);


    /**
     * limit and offset go straight to ApiManager. Loading states use postValue because the chain
     * subscribes on the io scheduler, and the checker and error mapper sit before the observeOn
     * hop, so only the observer is moved to the main thread.
     */
    public void loadSegmentLeaderboards(int limit, int offset) {

        ApiManager.getInstance().getSegmentLeaderboard(limit, offset)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(new SegmentLeaderboardChecker(LeaderboardViewModel.this))
                .onErrorReturn(new SegmentLeaderboardErrorMapper(LeaderboardViewModel.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(segmentLeaderboardObserver);
    }

    /**
     * Same chain as loadSegmentLeaderboards, with segmentId added to the request and the user
     * checker, error mapper and observer in place of the segment ones.
     */
    public void loadUserLeaderboards(int segmentId, int limit, int offset) {
        ApiManager.getInstance().getUserLeaderboard(segmentId, limit, offset)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(new UserLeaderboardChecker(LeaderboardViewModel.this))
                .onErrorReturn(new UserLeaderboardErrorMapper(LeaderboardViewModel.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userLeaderboardObserver);
    }
}
