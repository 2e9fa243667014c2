/*
 * Drives a like, applaud or celebrate screen: it toggles the viewer's reaction on one item and
 * pages through the users who reacted. Settings arrive once through the constructor bundle and
 * decide which empty-state exception extractUsers throws when the server reports no success.
 * toggleLike sends the opposite of isLiked and delivers updated content through
 * LikeContentObserver. loadUsers delivers user pages through UsersObserver, and extractUsers
 * updates morePages and the total count as side effects. Both chains route failures through
 * onErrorReturn, which posts an error event to errorToast.
 */
package app.content.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.GsonHolder;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.ApiException;
import app.error.ApplaudEmptyState;
import app.error.CelebrateEmptyState;
import app.error.ErrorEvent;
import app.error.ErrorType;
import app.error.LikeEmptyException;
import app.util.AppSettings;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.Content;
import com.cybenex.content.new_models.Request.LikeRequest;
import com.cybenex.util.Utilities;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class LikeViewModel extends SurveyViewModel
{
    public MutableLiveData<List<UserData>> usersLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> countLiveData = new MutableLiveData<>();
    public MutableLiveData<Content> contentLiveData = new MutableLiveData<>();
    /**
     * The person whose item is shown; used in extractUsers to name them and to tell whether the
     * viewer is that person.
     */
    public UserData userData;
    /**
     * contentType, milestoneType and canLike only steer which empty-state message extractUsers or
     * loadUsers produces; milestoneType 1 or 2 takes precedence over contentType.
     */
    public int contentType;
    public int milestoneType;
    public boolean canLike;
    /**
     * toggleLike only reads this flag, and it changes only here or through setLiked, so repeated
     * toggles without a setLiked call send the same like value.
     */
    public boolean isLiked;
    public Observer<Content> contentObserver = new LikeContentObserver(this);
    public Observer<List<UserData>> usersObserver = new UsersObserver(this);

    /**
     * Id of the item being liked, read from argument_id; loadUsers takes its own id parameter,
     * which shadows this field.
     */
    public int id;
    public boolean morePages;

    /**
     * A null bundle leaves every setting at its default: zero id and types, false flags and a null
     * user. Missing keys fall back to the same Bundle defaults.
     */
    public LikeViewModel(Application application, Bundle args)
    {
        super(application);
        if (args != null)
        {
            this.contentType = args.getInt("CONTENT_TYPE");
            this.milestoneType = args.getInt("extra_milestone_type");
            this.canLike = args.getBoolean("extra_can_like");
            this.isLiked = args.getBoolean("extra_is_liked");
            this.userData = args.getParcelable("extra_user");
            this.id = args.getInt("argument_id");
        }
    }

    public boolean hasMore()
    {
        return morePages;
    }

    public MutableLiveData<Content> getContentLiveData()
    {
        return contentLiveData;
    }

    public UserData getUserData()
    {
        return userData;
    }

    public MutableLiveData<Throwable> getError()
    {
        return errorToast;
    }

    public MutableLiveData<LoadingIndicatorState> getLoadingState()
    {
        return loadingState;
    }

    /**
     * fromCallable runs createLikeRequest's callable at subscription, so the JSON body is built on
     * the io scheduler too. The body carries !isLiked; for example, isLiked false sends like true.
     * The flatMap then chains the request for this.id.
     */
    public void toggleLike()
    {
        Observable.fromCallable(createLikeRequest(!isLiked))
                .flatMap(likeRequest -> ApiManager.getInstance().likeContent(id, likeRequest))
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::extractContent)
                .onErrorReturn(new LikeErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentObserver);
    }

    /**
     * LoadingConsumer raises the loading state only for page 0, while doFinally posts
     * LOADING_COMPLETED after every page.
     */
    public void loadUsers(int id, int pageIndex)
    {
        ApiManager.getInstance().getUsersInGroup(id, pageIndex)
                .doOnSubscribe(new LoadingConsumer(this, pageIndex))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(this::extractUsers)
                .onErrorReturn(e -> {
                    // For a 409 on milestone 1 or 2, the raw exception is replaced by an
                    // ApiException holding the localized "no celebrations" message. Every other
                    // failure, including the empty-state exceptions thrown by extractUsers, is
                    // wrapped as it is.
                    ErrorEvent errorEvent;
                    // a conflict on a birthday or anniversary means nobody has celebrated yet
                    if (e instanceof HttpException && ((HttpException)e).code() == 409) {
                        if (milestoneType == 1 || milestoneType == 2)
                        {
                            String emptyMessage = getApplication().getResources().getString(
                                    StringResources.empty_message,
                                    getApplication().getResources().getString(StringResources.celebrations)
                                            .toLowerCase());
                            errorEvent = new ErrorEvent(new ApiException(emptyMessage, ErrorType.ERROR_VIEW),
                                    ErrorType.ERROR_VIEW);
                        } else {
                            errorEvent = new ErrorEvent(e, ErrorType.ERROR_VIEW);
                        }
                    } else {
                        errorEvent = new ErrorEvent(e, ErrorType.ERROR_VIEW);
                    }
                    errorToast.postValue(errorEvent);
                    // UsersObserver skips empty lists, so the current user list stays and the
                    // ERROR_VIEW event alone tells the screen what happened.
                    return new ArrayList<>();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(usersObserver);
    }

    public MutableLiveData<Integer> getCountLiveData()
    {
        return countLiveData;
    }

    public MutableLiveData<List<UserData>> getUsersLiveData()
    {
        return usersLiveData;
    }

    /**
     * An unsuccessful response throws an ApiException with the server message; LikeErrorHandler
     * downstream turns it into a toast event.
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
     * The JSONObject is created when this method is called but filled only when the callable runs.
     * The single "like" key is then parsed by the shared Gson into a LikeRequest.
     */
    public final Callable<LikeRequest> createLikeRequest(boolean isLike)
    {
        JSONObject jsonObject = new JSONObject();
        return () ->  {
            jsonObject.put("like", isLike);
            return (LikeRequest) GsonHolder.getGson().fromJson(jsonObject.toString(), LikeRequest.class);
        };
    }

    public void setLiked(boolean isLiked)
    {
        this.isLiked = isLiked;
    }

    public void logError(Throwable e)
    {
        Log(e);
    }

    /**
     * On success, pagination, when present, updates morePages and posts the total count before the
     * data is returned. Otherwise the method always throws, choosing the exception from
     * milestoneType, then contentType, then canLike; loadUsers' onErrorReturn turns it into an
     * ERROR_VIEW event.
     */
    public final List<UserData> extractUsers(BaseModel<List<UserData>> baseModel) throws Exception
    {
        if (baseModel.isSuccessful()) {
            if (baseModel.getPagination() != null) {
                morePages = baseModel.getPagination().hasNextPage();
                countLiveData.postValue(baseModel.getPagination().getTotalCount());
            }
            return baseModel.getData();
        } else {

            if (milestoneType == 1 || milestoneType == 2) {
                // The "be the first" prompt appears only when the viewer may react and the
                // milestone belongs to someone else. For example, if userData's id and
                // AppSettings' user id are both 5, the plain empty message is used.
                if (canLike && userData != null && userData.getId().intValue() != AppSettings.getUserId()) {
                    // The message names the person by first name and uses the birthday text for
                    // type 1, the anniversary text for type 2.
                    String emptyMessage = getApplication().getResources().getString(
                            StringResources.be_first_celebrate,
                            Utilities.getUserName(userData.getFirstName(), ""),
                            (milestoneType == 1) ?
                                    getApplication().getResources()
                                            .getString(StringResources.birthday).toLowerCase():
                                    getApplication().getResources()
                                            .getString(StringResources.anniversary).toLowerCase());
                    // The first argument is true in each prompting branch and false in each plain
                    // empty-message branch.
                    throw new CelebrateEmptyState(true, emptyMessage, ErrorType.ERROR_VIEW);
                } else {
                    String emptyMessage = getApplication().getResources().getString(
                            StringResources.empty_message,
                            getApplication().getResources().getString(StringResources.celebrations).toLowerCase());
                    throw new CelebrateEmptyState(
                            false,
                            emptyMessage, ErrorType.ERROR_VIEW);
                }
            } else if (contentType == 7) {
                if (canLike) {
                    String emptyMessage = getApplication().getResources().getString(
                            StringResources.be_first_applaud);
                    throw new ApplaudEmptyState(true, emptyMessage, ErrorType.ERROR_VIEW);
                } else {
                    String emptyMessage = getApplication().getResources().getString(
                            StringResources.empty_message,
                            getApplication().getResources().getString(StringResources.applauses).toLowerCase());
                    throw new ApplaudEmptyState(
                            false, emptyMessage, ErrorType.ERROR_VIEW);
                }
            } else {
                if (canLike) {
                    String emptyMessage = getApplication().getResources().getString(
                            StringResources.be_first_like);
                    throw new LikeEmptyException(true, emptyMessage, ErrorType.ERROR_VIEW);
                } else {
                    String emptyMessage = getApplication().getResources().getString(
                            StringResources.empty_message,
                            getApplication().getResources().getString(StringResources.likes).toLowerCase());
                    throw new LikeEmptyException(
                            false, emptyMessage, ErrorType.ERROR_VIEW);
                }
            }
        }
    }
}
