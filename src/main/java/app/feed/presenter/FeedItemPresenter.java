/*
 * Drives one feed post in a list. It holds the post's view, model and list position, and it hooks
 * two LiveData observers to the view's activity when it is built. Most click handlers either pass
 * an integer code to the item listener or open a screen directly: comments and likes, the video
 * player, or the drag-to-dismiss media viewers. Network calls go through ApiManager on the io
 * scheduler and deliver on the main thread, with subscribe and finally hooks around each one.
 * Flagging posts FeedAction values that handleAction turns into progress and pause calls on the
 * view. The static accessors expose presenter state to helper objects that are given this
 * presenter.
 */
package app.feed.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.resources2.ViewIds;
import app.api.ApiManager;
import app.api.GsonHolder;
import app.core.common.result.ResultHolder;
import feed.listener.FeedEventListener;
import feed.listener.SocialFeedActions;
import app.model.LikeStatus;
import app.helpers.AppUtils;
import app.error.ApiException;
import app.interactions.callbacks2.ItemChangeListener;
import app.util.AppSettings;

import com.cybenex.base.BaseModel;
import com.cybenex.common.activities.VideoPlayerActivity;
import com.cybenex.content.activities.CommentsAndLikesActivity;
import com.cybenex.content.new_models.Request.FlagRequest;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.DragToDismissListActivity;
import com.cybenex.socialfeed.models.Translation;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.socialfeed.view.AsymmetricView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class FeedItemPresenter implements FeedEventListener {

    public SocialFeedActions view;
    public SocialFeedDataModel model;
    public int position;
    /**
     * Receives FeedAction values through postValue, which may be called from a background thread;
     * observeActions delivers them to the main-thread observer.
     */
    public androidx.lifecycle.MutableLiveData<FeedAction> actionLiveData = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Throwable> errorLiveData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Built in the field initialiser from this, so it exists before the constructor body runs;
     * flagFeed subscribes it and deleteObserver is used by deleteFeed.
     */
    public io.reactivex.Observer<BaseModel<SocialFeedDataModel>> flagObserver = new FlagUpdateObserver(this);
    public io.reactivex.Observer<BaseModel<SocialFeedDataModel>> deleteObserver = new DeleteUpdateObserver(this);
    /**
     * Stays null until setOnUnifiedFeedItemClickListener is called, and every forwarding handler
     * checks for null first, so early clicks are ignored.
     */
    public ItemChangeListener clickListener;

    /**
     * The fields must be assigned before observeActions and observeErrors run, because both use
     * view.getActivityContext() as the lifecycle owner.
     */
    public FeedItemPresenter(SocialFeedActions view, SocialFeedDataModel dataModel, int position) {
        this.view = view;
        this.model = dataModel;
        this.position = position;
        observeActions();
        observeErrors();
    }

    /**
     * Binds the model first and then calls each view hook with the same model, except onRefresh,
     * which takes no argument.
     */
    public void bindViews() {
        view.bindFeedItem(model);
        view.onFeedItemHide(model);
        view.onFeedItemTranslate(model);
        view.onFeedItemDelete(model);
        view.onFeedItemOpen(model);
        view.onFeedItemLike(model);
        view.onFeedItemEdit(model);
        view.onFeedItemMore(model);
        view.onFeedItemComment(model);
        view.onFeedItemReport(model);
        view.onRefresh();
        view.onFeedItemPin(model);
        view.onFeedItemShare(model);
    }

    /**
     * Sends the new like state for the post; because onErrorReturn comes after map, failures from
     * the request or from the mapping reach the subscriber as a value rather than as onError, and
     * the subscriber also receives isLiked.
     */
    public void toggleLike(boolean isLiked) {
        LikeStatus likeStatus = new LikeStatus();
        likeStatus.setLiked(isLiked);
        ApiManager.getInstance().likeContent(model.getId(), likeStatus)
                .doOnSubscribe(new FeedRefreshConsumer(this))
                .doFinally(new EmptyCompletionAction(this))
                .map(new RefreshModelFunction(this))
                .onErrorReturn(new FeedDetailsErrorMapper(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FeedDetailsObserver(this, isLiked));
    }

    /**
     * Turns an unsuccessful response into a thrown ApiException carrying the server message, so a
     * stream using it goes down its error path.
     */
    public final BaseModel<Translation> checkTranslation(BaseModel<Translation> baseModel) throws Exception {
        if (!baseModel.isSuccessful())
            throw new ApiException(baseModel.getErrorMessage());
        return baseModel;
    }

    public void onShareClick() {
        try {
            if (clickListener != null) {
                // Code 8 means share; the listener receives the whole model together with the list
                // position.
                clickListener.onItemChanged(8, model, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onUserClick() {
        try {
            // Inside the dashboard, the dashboard handles profile navigation through code 16 and
            // the creator id; any other screen opens the profile itself. A null creator throws,
            // and the catch logs it.
            if (view.getCurrentActivity() instanceof DashboardActivity) {
                if (clickListener != null) {
                    clickListener.onItemChanged(16, model.getCreatedBy().getId(), position);
                }
            } else {
                AppUtils.openUserProfile(view.getActivityContext(), model.getCreatedBy().getId(), model.getCreatedBy().getDisplayImageUrl(), true);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * The parameter view hides the field, so this.view supplies the context and the bare view is
     * the clicked view used for the transition.
     */
    public void onMediaClick(int position, View view) {
        try {
            // One media item takes this branch: a video opens the player with its URL, and an
            // image is wrapped in a one-element list for the viewer.
            if (model.getMedia() != null && model.getMedia().size() == 1) {
                if (model.getMedia().get(0).isVideo()) {
                    if (model.getMedia().get(0).getId() > 0) {
                        Integer.toString(model.getMedia().get(0).getId());
                    }
                    VideoPlayerActivity.launch(this.view.getActivityContext(), (model.getMedia().get(0).getVideoUrl()));
                } else {
                    ArrayList<com.cybenex.dragtodismiss.MediaData> mediaDataArrayList = new ArrayList<>();
                    // Copies the id and image URL of each item; the video flag and URL are set
                    // only for video items, so images keep the MediaData defaults.
                    for (int i = 0; i < model.getMedia().size(); i++) {
                        com.cybenex.dragtodismiss.MediaData mediaData = new com.cybenex.dragtodismiss.MediaData();
                        mediaData.setId(model.getMedia().get(i).getId());
                        mediaData.setImageUrl(model.getMedia().get(i).getImageUrl());
                        if (model.getMedia().get(i).isVideo()) {
                            mediaData.setVideo(true);
                            mediaData.setVideoUrl(model.getMedia().get(i).getVideoUrl());
                        }
                        mediaDataArrayList.add(mediaData);
                    }
                    // With more than one item, the transition uses the image view found inside the
                    // clicked view. Otherwise the clicked view itself is used.
                    if (mediaDataArrayList.size() > 1) {
                        DragToDismissActivity.start(this.view.getActivityContext(), mediaDataArrayList, model.getId(), position,
                                view.findViewById(ViewIds.mImageView));
                    } else {
                        DragToDismissActivity.start(this.view.getActivityContext(), mediaDataArrayList, model.getId(), position, view);
                    }
                }
            } else {
                // Two or more items land here, for example three images become a three-element
                // list and the transition uses the image view inside the clicked view. Null or
                // empty media opens nothing.
                if (model.getMedia() != null && !model.getMedia().isEmpty()) {
                    ArrayList<com.cybenex.dragtodismiss.MediaData> mediaDataArrayList = new ArrayList<>();
                    for (int i = 0; i < model.getMedia().size(); i++) {
                        com.cybenex.dragtodismiss.MediaData mediaData = new com.cybenex.dragtodismiss.MediaData();
                        mediaData.setId(model.getMedia().get(i).getId());
                        mediaData.setImageUrl(model.getMedia().get(i).getImageUrl());
                        if (model.getMedia().get(i).isVideo()) {
                            mediaData.setVideo(true);
                            mediaData.setVideoUrl(model.getMedia().get(i).getVideoUrl());
                        }

                        mediaDataArrayList.add(mediaData);
                    }

                    if (mediaDataArrayList.size() > 1) {
                        DragToDismissActivity.start(this.view.getActivityContext(), mediaDataArrayList, model.getId(), position,
                                view.findViewById(ViewIds.mImageView));
                    } else {
                        DragToDismissActivity.start(this.view.getActivityContext(), mediaDataArrayList, model.getId(), position, view);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void observeActions() {
        // The observer lives only while the view's activity is active, so actions posted after it
        // is destroyed are not handled.
        actionLiveData.observe(view.getActivityContext(), new FeedEventObserver(this));
    }

    /**
     * For post id 42 this gives id "42" and lang set to the current AppSettings.locale, as the
     * query parameters for the translation request.
     */
    public final Map<String, String> buildRequestParams() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id", String.valueOf(model.getId()));
        requestMap.put("lang", AppSettings.locale);
        return requestMap;
    }

    public final void observeErrors() {
        errorLiveData.observe(view.getActivityContext(), new ErrorToastObserver(this));
    }

    public void onDeleteClick() {
        try {
            if (clickListener != null) {
                // Code 22 asks the listener to delete; this presenter does not remove the item
                // itself.
                clickListener.onItemChanged(22, model, position);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Builds the comments-and-likes bundle with extra_is_for_comment true. When permissions are
     * null, extra_can_like is false and the two comment permission keys are left out of the
     * bundle.
     */
    public void onCommentClick() {
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_social_feed", model);
            bundle.putInt("extra_id", model.getId());
            bundle.putBoolean("extra_is_for_comment", true);
            bundle.putBoolean("extra_can_like", model.getPermissions() != null && model.getPermissions().canLike());
            bundle.putBoolean("extra_is_liked", model.isLiked());
            bundle.putString("extra_from", CommentsAndLikesActivity.Source.FEED.name());
            if (null != model.getPermissions()) {
                bundle.putBoolean("extra_can_comment", model.getPermissions().canComment());
                bundle.putBoolean("extra_can_view_comment", model.getPermissions().canViewComment());
            }
            bundle.putString("extra_label", model.getRawText());
            CommentsAndLikesActivity.start(view.getActivityContext(), bundle);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Builds the same bundle as onCommentClick, extra_is_for_comment true included.
     */
    public void onLikesClick() {
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_social_feed", model);
            bundle.putInt("extra_id", model.getId());
            bundle.putBoolean("extra_is_for_comment", true);
            bundle.putBoolean("extra_can_like", model.getPermissions() != null && model.getPermissions().canLike());
            bundle.putBoolean("extra_is_liked", model.isLiked());
            bundle.putString("extra_from", CommentsAndLikesActivity.Source.FEED.name());
            if (null != model.getPermissions()) {
                bundle.putBoolean("extra_can_comment", model.getPermissions().canComment());
                bundle.putBoolean("extra_can_view_comment", model.getPermissions().canViewComment());
            }
            bundle.putString("extra_label", model.getRawText());
            CommentsAndLikesActivity.start(view.getActivityContext(), bundle);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public void onFirstCommentUserClick() {
        try {
            // Checks for a null list, an empty list and a null first element; a first comment with
            // a null user still throws and is logged by the catch.
            if (null != model.getComments() && !model.getComments().isEmpty() && null != model.getComments().get(0)) {
                if (view.getCurrentActivity() instanceof DashboardActivity) {
                    if (clickListener != null) {
                        clickListener.onItemChanged(16, model.getComments().get(0).getUser().getId(), position);
                    }
                } else {
                    // The profile opens for the first commenter's id, but the image URL passed is
                    // the post creator's.
                    AppUtils.openUserProfile(view.getActivityContext(), model.getComments().get(0).getUser().getId(), model.getCreatedBy().getDisplayImageUrl(), true);
                }
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public void onReportClick() {
        // Sends code 19 with the model, which is the same code and the same arguments that
        // onFeedItemEdit sends.
        if (clickListener != null) {
            clickListener.onItemChanged(19, model, position);
        }
    }

    // Wraps the loaded data in a result holder; the model itself is passed through unchanged.
    public final BaseModel<SocialFeedDataModel> storeResult(BaseModel<SocialFeedDataModel> model) throws Exception {
        ResultHolder resultHolder = new ResultHolder();
        try {
            // getData returning null records a failure message; a JsonSyntaxException raised while
            // reading the data is caught and its message recorded instead.
            SocialFeedDataModel feedDataModel = model.getData();
            if (feedDataModel != null) {
                resultHolder.put("extra_param_result_key", feedDataModel);
                resultHolder.setSuccess(true);
                resultHolder.setMessage("");
            } else {
                resultHolder.setSuccess(false);
                resultHolder.setMessage("Unable to load data. Please try again!");
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            resultHolder.setSuccess(false);
            resultHolder.setMessage(e.getMessage());
        }
        return model;
    }

    public void onItemDetailClick() {
        // Code 23 asks the listener to open the post detail.
        if (clickListener != null)
            clickListener.onItemChanged(23, model, position);
    }

    /**
     * Code 19 asks the listener to open the post for editing.
     */
    public void onFeedItemEdit() {
        if (clickListener != null)
            clickListener.onItemChanged(19, model, position);
    }

    public void setOnUnifiedFeedItemClickListener(ItemChangeListener listener) {
        // Replaces any earlier listener; passing null turns off all forwarding.
        this.clickListener = listener;
    }

    /**
     * Same bundle as onCommentClick except extra_is_for_comment is false.
     */
    public void onCommentsOpen() {
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_social_feed", model);
            bundle.putInt("extra_id", model.getId());
            bundle.putBoolean("extra_is_for_comment", false);
            bundle.putBoolean("extra_can_like", model.getPermissions() != null && model.getPermissions().canLike());
            bundle.putBoolean("extra_is_liked", model.isLiked());
            bundle.putString("extra_from", CommentsAndLikesActivity.Source.FEED.name());
            if (null != model.getPermissions()) {
                bundle.putBoolean("extra_can_comment", model.getPermissions().canComment());
                bundle.putBoolean("extra_can_view_comment", model.getPermissions().canViewComment());
            }

            bundle.putString("extra_label", model.getRawText());
            CommentsAndLikesActivity.start(view.getActivityContext(), bundle);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public void loadLikes() {
        // Requests a translation of the post using the id and locale parameters; errors are mapped
        // to a value, so TranslationObserver receives onNext on the main thread.
        ApiManager.getInstance().getTranslation(model.getId(), buildRequestParams())
                .doOnSubscribe(new MainThreadPoster(this))
                .doFinally(new EmptyAction(this))
                .map(new CacheModelFunction(this))
                .onErrorReturn(new TranslationErrorMapper(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TranslationObserver(this));
    }

    public void flagFeed(String comment) {
        // fromCallable delays building the request until subscription; since subscribeOn comes
        // later in the chain, the JSON build, the report call and both hooks run on an io thread,
        // which is why postValue is used.
        io.reactivex.Observable.fromCallable(buildFlagRequest(comment))
                .flatMap(flagRequest -> ApiManager.getInstance().reportContent(model.getId(), flagRequest))
                .doOnSubscribe(disposable -> actionLiveData.postValue(FeedAction.START_FLAG_FEED))
                .doFinally(() -> actionLiveData.postValue(FeedAction.COMPLETED_FLAG_FEED))
                .map(new RefreshModelFunction(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(flagObserver);
    }

    public void deleteFeed() {
        // Calls getSocialFeedDetails for the post; the start and finish hooks and the error mapper
        // wrap it, and the outcome goes to deleteObserver.
        ApiManager.getInstance().getSocialFeedDetails(model.getId())
                .doOnSubscribe(new DeleteStartConsumer(this))
                .doFinally(new DeleteCompletedAction(this))
                .map(new RefreshModelFunction(this))
                .onErrorReturn(new FeedErrorMapper(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(deleteObserver);
    }

    // The request body is built from JSON only when the callable runs.
    public final Callable<FlagRequest> buildFlagRequest(String comment) {
        // One JSONObject is created for each callable, so running the same callable twice reuses
        // it and overwrites the same keys.
        JSONObject jsonObject = new JSONObject();
        return () -> {
            // A null or empty comment leaves the comment key out, so the request carries only
            // flagged and type.
            if (!TextUtils.isEmpty(comment))
                jsonObject.put("comment", comment);
            jsonObject.put("flagged", true);
            jsonObject.put("type", 1);
            // Serialises the object and parses it with the shared Gson into a FlagRequest, so the
            // key names must match FlagRequest's fields.
            return GsonHolder.getGson().fromJson(jsonObject.toString(), FlagRequest.class);
        };
    }

    /**
     * Both START values show progress; the UPDATE and COMPLETED values all call view.onPause. The
     * switch covers all six values, and a null action would throw on the switch.
     */
    public final void handleAction(FeedAction action) throws Exception {
        switch (action) {
            case START_FLAG_FEED:
            case START_DELETE_FEED:
                view.showProgress();
                break;
            case UPDATE_FLAG_DATA_FEED:
            case UPDATE_DELETE_DATA:
            case COMPLETED_FLAG_FEED:
            case COMPLETED_DELETE_FEED:
                view.onPause();
                break;
        }
    }

    /**
     * Static accessors let helper objects that only hold the presenter read its view, model and
     * position.
     */
    public static SocialFeedActions getView(FeedItemPresenter presenter) {
        return presenter.view;
    }

    public static SocialFeedDataModel getModel(FeedItemPresenter presenter) {
        return presenter.model;
    }

    public static int getPosition(FeedItemPresenter presenter) {
        return presenter.position;
    }

    /**
     * Sends an action to handleAction; any exception thrown there goes back to the caller.
     */
    public static void onActionEvent(FeedItemPresenter presenter, FeedAction action) throws Exception {
        presenter.handleAction(action);
    }

    public void onMediaGridClick(int position, AsymmetricView view) {
        try {
            // Handles only posts with two or more media items; with one item or none nothing
            // opens, and onMediaClick handles the single-item case.
            if (model.getMedia() != null && model.getMedia().size() > 1) {
                ArrayList<com.cybenex.dragtodismiss.MediaData> mediaDataArrayList = new ArrayList<>();
                for (int i = 0; i < model.getMedia().size(); i++) {
                    com.cybenex.dragtodismiss.MediaData mediaData = new com.cybenex.dragtodismiss.MediaData();
                    mediaData.setId(model.getMedia().get(i).getId());
                    mediaData.setImageUrl(model.getMedia().get(i).getImageUrl());
                    if (model.getMedia().get(i).isVideo()) {
                        mediaData.setVideo(true);
                        mediaData.setVideoUrl(model.getMedia().get(i).getVideoUrl());
                    }
                    mediaDataArrayList.add(mediaData);

                }
                // Also passes the creator's display name for the list viewer; a null creator
                // throws here and is printed by the catch.
                DragToDismissListActivity.start(this.view.getActivityContext(), mediaDataArrayList,
                        model.getId(), Utilities.getName(model.getCreatedBy().getFirstName(), model.getCreatedBy().getLastName()), position, view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * START and COMPLETED pairs bracket the flag and delete requests, and the UPDATE values report
     * data changes.
     */
    enum FeedAction {
        START_FLAG_FEED, COMPLETED_FLAG_FEED, UPDATE_FLAG_DATA_FEED, START_DELETE_FEED,
        COMPLETED_DELETE_FEED,
        UPDATE_DELETE_DATA
    }
}
