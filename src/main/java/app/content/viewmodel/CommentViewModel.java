/*
 * Drives a comment screen: loading paged comments, searching users by name, and posting, deleting
 * and flagging comments, each exposed through LiveData fields. Every operation is an RxJava chain
 * that calls ApiManager on the io scheduler, posts a loading state, validates the BaseModel in a
 * parse method, and delivers results on the main thread to a dedicated observer object built with
 * this view model. Failures become ErrorEvents on the base class's errorToast through a handler
 * class, or, for flagging, through FlagObserver. setContentState should run before loading,
 * because getEmptyMessage and the 409 handling read contentType and canPost. commentCount is kept
 * current by the list, post and delete parsers.
 */
package app.content.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.GsonHolder;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.content.detail.CommentFragment;
import app.helpers.AppUtils;
import app.util.AppSettings;

import app.error.AppException;
import app.error.CommentException;
import app.error.ApiException;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.Comment;
import com.cybenex.content.new_models.DeletedComment;
import com.cybenex.content.new_models.Request.CommentRequest;
import com.cybenex.content.new_models.Request.FlagRequest;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class CommentViewModel extends SurveyViewModel {

	/**
	 * Used only by postComment, so sending a comment drives its own indicator apart from the
	 * shared loadingState.
	 */
	public MutableLiveData<LoadingIndicatorState> commentsLoadState = new MutableLiveData<>();

	/**
	 * Overwritten on every getEmptyMessage call.
	 */
	public String emptyMessage = "";

	/**
	 * Set from the pagination total when a page loads, from the returned comment's count after a
	 * post or by adding one when none is returned, and reduced by one after a delete.
	 */
	public MutableLiveData<Integer> commentCount = new MutableLiveData<>();

	public MutableLiveData<List<Comment>> comments = new MutableLiveData<>();

	public MutableLiveData<Comment> newComment = new MutableLiveData<>();

	public MutableLiveData<DeletedComment> deleteComment = new MutableLiveData<>();

	public MutableLiveData<List<UserData>> users = new MutableLiveData<>();

	public MutableLiveData<Comment> updateComment = new MutableLiveData<>();


	/**
	 * Written from pagination inside parseComments and parseUsers, and read through the accessors
	 * below to decide whether to request another page.
	 */
	public boolean hasMoreComments;
	public boolean hasMoreUsers;
	/**
	 * Compared with CommentFragment.RecognitionType.MILESTONE.value(). It stays 0 until
	 * setContentState is called.
	 */
	public int contentType;
	public boolean canEdit;
	public boolean canPost;

	/**
	 * Observers are created once per view model and reused by every request of their kind.
	 */
	public Observer<DeletedComment> deletedCommentObserver = new DeletedCommentObserver(
			this
	);

	public Observer<Comment> commentObserver = new CommentObserver(
			this
	);

	public Observer<List<UserData>> usersObserver = new UserListObserver(
			this
	);

	public Observer<List<Comment>> commentsObserver = new CommentListObserver(
			this
	);

	/**
	 * Receives flagComment results. Because flagComment has no onErrorReturn, this observer also
	 * receives its errors.
	 */
	public Observer<Comment> observer = new FlagObserver(
			this
	);

	public CommentViewModel(Application application) {
		super(application);

		AppUtils.setAppLanguage(
				application,
				AppSettings.getLocale(application)
		);
	}

	/**
	 * These static peeks let the handler and observer classes reach the view model's LiveData.
	 * Each peek*Errors variant returns the same errorToast, so every error path feeds one stream.
	 */
	public static MutableLiveData peekDeletedComment(CommentViewModel commentViewModel) {
		return commentViewModel.deleteComment;
	}

	public static MutableLiveData peekNewComment(CommentViewModel commentViewModel) {
		return commentViewModel.newComment;
	}

	public static int peekContentType(CommentViewModel commentViewModel) {
		return commentViewModel.contentType;
	}

	public static MutableLiveData peekCommentListErrors(CommentViewModel commentViewModel) {
		return commentViewModel.errorToast;
	}

	public static MutableLiveData peekCommentErrors(CommentViewModel commentViewModel) {
		return commentViewModel.errorToast;
	}

	public static MutableLiveData peekUsers(CommentViewModel commentViewModel) {
		return commentViewModel.users;
	}

	public static MutableLiveData peekComments(CommentViewModel commentViewModel) {
		return commentViewModel.comments;
	}

	public static MutableLiveData peekUpdatedComment(CommentViewModel commentViewModel) {
		return commentViewModel.updateComment;
	}

	public static MutableLiveData peekFlagErrors(CommentViewModel commentViewModel) {
		return commentViewModel.errorToast;
	}

	public static MutableLiveData peekDeleteErrors(CommentViewModel commentViewModel) {
		return commentViewModel.errorToast;
	}

	public static MutableLiveData peekUserErrors(CommentViewModel commentViewModel) {
		return commentViewModel.errorToast;
	}

	public MutableLiveData<Comment> getUpdateComment(){
		return updateComment;
	}

	public boolean hasMoreComments() {
		return hasMoreComments;
	}

	public boolean hasMoreUsers() {
		return hasMoreUsers;
	}

	public MutableLiveData<Throwable> errors() {
		return errorToast;
	}

	/**
	 * commentedId selects the commented item and page selects the slice. Only page 0 shows
	 * LOADING, but LOADING_COMPLETED is posted for every page; loading page 2, for example, posts
	 * just the completion state.
	 */
	public void loadComments(int commentedId, int page) {

		ApiManager.getInstance()
				.getComments(
						commentedId,
						page
				)
				.doOnSubscribe(
						__ -> {
							if(page == 0){
								loadingState.postValue(LoadingIndicatorState.LOADING);
							}
						}
				)
				.doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
				.map(this::parseComments)
				.onErrorReturn(new CommentListErrorHandler(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(commentsObserver);
	}

	public MutableLiveData<LoadingIndicatorState> loadingState() {
		return loadingState;
	}

	/**
	 * Also called from parseComments on the io thread. The default is empty_msg_comments, and
	 * canPost switches it to a type-specific prompt. For example, a milestone with canPost true
	 * gives empty_msg_wish_canwish, a non-milestone with canPost true gives
	 * empty_msg_wish_cancomment, and either type with canPost false keeps empty_msg_comments.
	 */
	public String getEmptyMessage() {

		this.emptyMessage = getApplication().getString(
				StringResources.empty_msg_comments
		);

		if (this.contentType == CommentFragment.RecognitionType.MILESTONE.value()) {

			if (this.canPost) {
				this.emptyMessage = getApplication().getString(
						StringResources.empty_msg_wish_canwish
				);
			}
		} else {
			if (this.canPost) {
				this.emptyMessage = getApplication().getString(
						StringResources.empty_msg_wish_cancomment
				);
			}
		}
		return emptyMessage;
	}

	/**
	 * Stores the state that getEmptyMessage and CommentListErrorHandler read later.
	 */
	public void setContentState(int type, boolean canPost, boolean canEdit) {
		this.contentType = type;
		this.canPost = canPost;
		this.canEdit = canEdit;
	}

	/**
	 * Every page shows LOADING, unlike loadComments. UserListErrorHandler reports only HTTP 401
	 * and turns every failure into an empty list, which UserListObserver ignores.
	 */
	public void loadUsers(String name, int page) {

		ApiManager.getInstance()
				.getUsersByName(
						name,
						page
				)
				.doOnSubscribe(
						__ -> loadingState.postValue(LoadingIndicatorState.LOADING)
				)
				.doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
				.map(this::parseUsers)
				.onErrorReturn(new UserListErrorHandler(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(usersObserver);
	}

	/**
	 * commentsLoadState brackets the request. flatMap turns a successful response with no comment
	 * into an empty Observable, so the observer gets no item, although parsePostedComment has
	 * already bumped the count.
	 */
	public void postComment(int id, CommentRequest commentRequest) {

		ApiManager.getInstance()
				.postComment(
						id,
						commentRequest
				)
				.doOnSubscribe(
						__ -> commentsLoadState.postValue(LoadingIndicatorState.LOADING)
				)
				.doFinally(() -> commentsLoadState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
				.flatMap(baseModel -> {
					Comment posted = parsePostedComment(baseModel);
					return posted == null ? Observable.<Comment>empty() : Observable.just(posted);
				})
				.onErrorReturn(new CommentErrorHandler(
						this
				))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(commentObserver);
	}

	/**
	 * A failure is posted as a toast and replaced by a DeletedComment placeholder, which
	 * DeletedCommentObserver posts only if its id is nonzero.
	 */
	public void deleteComment(int commentId) {

		ApiManager.getInstance()
				.getDeletedComment(
						commentId
				)
				.doOnSubscribe(
						__ -> loadingState.postValue(LoadingIndicatorState.LOADING)
				)
				.doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
				.map(this::parseDeletedComment)
				.onErrorReturn(new DeletedCommentErrorHandler(
						this
				))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(deletedCommentObserver);
	}

	/**
	 * Returns a Callable so the JSON is built when the stream subscribes, on the io scheduler in
	 * flagComment. The "comment" key is added only for non-empty text, "flagged" is always true,
	 * and the commentId argument goes under "type". The object is then converted to FlagRequest
	 * through the shared Gson.
	 */
	public final Callable<FlagRequest> buildFlagRequest(String comment, int commentId) {

		JSONObject jsonObject = new JSONObject();

		return () -> {

			if(!TextUtils.isEmpty(comment)){
				jsonObject.put(
						"comment",
						comment
				);
			}

			jsonObject.put(
					"flagged",
					true
			);

			jsonObject.put(
					"type",
					commentId
			);

			return GsonHolder.getGson().fromJson(
					jsonObject.toString(),
					FlagRequest.class
			);
		};
	}

	/**
	 * id selects the flag endpoint's target, and reportId is passed to buildFlagRequest, where it
	 * becomes the "type" field. Failures at any stage, including parseComment's ApiException, go
	 * to FlagObserver.onError, which posts an ERROR_ALERT event.
	 */
	public void flagComment(int id, String comment, int reportId){

		Observable.fromCallable(
				buildFlagRequest(comment, reportId)
		).flatMap(
				flagRequest -> ApiManager.getInstance().flagComment(id, flagRequest)
		)
				.doOnSubscribe(
						__ -> loadingState.postValue(LoadingIndicatorState.LOADING)
				)
				.doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
				.map(this::parseComment)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(observer);
	}

	/**
	 * Used only by flagComment. An unsuccessful response becomes an ERROR_ALERT ApiException,
	 * which FlagObserver reports.
	 */
	public final Comment parseComment(BaseModel<Comment> baseModel) throws Exception {

		if (!baseModel.isSuccessful()) {
			throw new ApiException(
					baseModel.getErrorMessage(),
					ErrorType.ERROR_ALERT
			);
		}

		return baseModel.getData();
	}

	/**
	 * The returned value may be null; postComment's flatMap handles that case. For example, with
	 * commentCount at 5 and no returned comment, 6 is posted; with a returned comment, its own
	 * count is posted.
	 */
	public final Comment parsePostedComment(BaseModel<Comment> baseModel) throws Exception {

		if (!baseModel.isSuccessful()) {
			throw new ApiException(
					baseModel.getErrorMessage(),
					ErrorType.ERROR_TOAST
			);
		}

		// Without a returned comment the local count is bumped instead.
		if (baseModel.getData() != null) {
			commentCount.postValue(baseModel.getData().getCommentCount());
		} else {
			commentCount.postValue(commentCount.getValue() + 1);
		}

		return baseModel.getData();
	}

	/**
	 * The count is reduced whenever the response is successful, whatever the data; a count of 6
	 * becomes 5.
	 */
	public final DeletedComment parseDeletedComment(BaseModel<DeletedComment> baseModel) throws Exception {

		if (!baseModel.isSuccessful()) {
			throw new ApiException(
					baseModel.getErrorMessage(),
					ErrorType.ERROR_TOAST
			);
		}

		commentCount.postValue(commentCount.getValue() - 1);

		return baseModel.getData();

	}

	/**
	 * Paging and the total count are updated before the empty check, so an empty page still posts
	 * its total, for example 0, before CommentException carries the empty message to
	 * CommentListErrorHandler. An unsuccessful response is shown with the same empty message.
	 */
	public final List<Comment> parseComments(BaseModel<List<Comment>> baseModel) throws Exception {

		if (!baseModel.isSuccessful()) {
			throw new CommentException(getEmptyMessage(), ErrorType.ERROR_VIEW);
		}

		this.hasMoreComments = baseModel.getPagination().hasMore();

		commentCount.postValue(baseModel.getPagination().getTotalCount());

		if (baseModel.getData() != null) {

			if (baseModel.getData().isEmpty()) {
				throw new CommentException(getEmptyMessage(), ErrorType.ERROR_VIEW);
			}
		}

		return baseModel.getData();
	}

	/**
	 * An unsuccessful response throws AppException with ERROR_NONE. Since that is not an
	 * HttpException, UserListErrorHandler returns an empty list without posting an error.
	 */
	public final List<UserData> parseUsers(BaseModel<List<UserData>> baseModel) throws Exception {

		if (!baseModel.isSuccessful()) {
			throw new AppException(
					getApplication().getResources().getString(StringResources.empty_data),
					ErrorType.ERROR_NONE
			);
		}

		this.hasMoreUsers = baseModel.getPagination().hasMore();

		return baseModel.getData();
	}

	/**
	 * Funnels observer errors into the base class's Log method.
	 */
	public static void logUsersError(CommentViewModel commentViewModel, Throwable throwable) {
		commentViewModel.Log(throwable);
	}

	public static void logCommentsError(CommentViewModel commentViewModel, Throwable throwable) {
		commentViewModel.Log(throwable);
	}

	public MutableLiveData<LoadingIndicatorState> getCommentsLoadState() {
		return commentsLoadState;
	}

	public MutableLiveData<List<Comment>> getComments() {
		return comments;
	}

	public MutableLiveData<Comment> newComment() {
		return newComment;
	}

	public MutableLiveData<DeletedComment> deleteComments() {
		return deleteComment;
	}

	public MutableLiveData<List<UserData>> users() {
		return users;
	}

	public MutableLiveData<Integer> commentCount() {
		return commentCount;
	}
}
