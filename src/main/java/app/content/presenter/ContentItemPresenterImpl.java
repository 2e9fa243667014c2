/*
 * Presenter for a single content item in a list. It holds the Content, its list position, a
 * ContentActionListener view and an ItemChangeListener. It binds the view's per-action handlers,
 * launches the video player, the media viewer and the comments screen, and reports item events to
 * the listener as numeric codes together with the position. Liking runs as an RxJava chain on the
 * io scheduler and posts its result on the main thread to a ContentSubscriber. That subscriber,
 * like ContentErrorMapper, reads this presenter's fields through the static accessors at callback
 * time. Because of this, a content value replaced with setContent is also what pending like
 * callbacks see.
 */
package app.content.presenter;

import android.os.Bundle;
import android.widget.ImageView;

import app.api.ApiManager;
import app.api.GsonHolder;
import app.error.ApiException;
import app.error.ErrorType;
import app.helpers.AppUtils;
import app.interactions.callbacks2.ItemChangeListener;
import app.ui.content.ContentActionListener;
import app.ui.content.ContentObserver;

import com.cybenex.base.BaseModel;
import com.cybenex.common.activities.VideoPlayerActivity;
import com.cybenex.content.activities.CommentsAndLikesActivity;
import com.cybenex.content.new_models.Comment;
import com.cybenex.content.new_models.Content;
import com.cybenex.content.new_models.Request.LikeRequest;
import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.MediaData;
import com.cybenex.util.Utilities;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class ContentItemPresenterImpl implements ContentObserver {

  /**
   * Supplies the context and activity used to launch screens, and receives the per-action binding
   * calls from bindViews.
   */
  public ContentActionListener view;

  public Content content;

  /**
   * Receives events as (code, payload, position); the payload is the Content, an ErrorEvent or a
   * user id, depending on the caller.
   */
  public ItemChangeListener listener;

  /**
   * Sent unchanged with every event; only the constructor sets it.
   */
  public int position;


  public ContentItemPresenterImpl(ItemChangeListener listener, ContentActionListener view, Content content, int position) {
    this.view = view;
    this.content = content;
    this.listener = listener;
    this.position = position;
  }

  /**
   * These static accessors let ContentSubscriber and ContentErrorMapper read the current field
   * values when their callbacks run.
   */
  public static Content getContentFrom(ContentItemPresenterImpl presenter) {
    return presenter.content;
  }

  public static int getPositionFrom(ContentItemPresenterImpl presenter) {
    return presenter.position;
  }

  public static ItemChangeListener getListenerFrom(ContentItemPresenterImpl presenter) {
    return presenter.listener;
  }


  /**
   * Starts the player with the content's video URL; if getVideo() returns null, this throws to the
   * caller.
   */
  public void playVideo() throws Exception {
    VideoPlayerActivity.launch(view.getCurrentContext(), content.getVideo().getUrl());
  }

  /**
   * Calls the view's action handlers with the content in a fixed order, and the type picks the
   * branch: type 7 calls deleteContent and playContent, while any other type, for example 2, calls
   * flagContent and pauseContent. An exception in any call skips the remaining calls and is only
   * logged.
   */
  public void bindViews() {
    try {
      view.reportContent(content);
      view.shareContent(content);
      view.likeContent(content);
      view.hideContent(content);
      view.publishContent(content);
      view.restoreContent(content);
      view.pinContent(content);
      view.sendContent(content);
      view.renameContent(content);
      view.downloadContent(content);
      if (content.getType() == 7) {
        view.deleteContent(content);
      } else {
        view.flagContent(content);
      }
      view.archiveContent(content);
      view.unpinContent(content);
      view.openContent(content);
      if (content.getType() == 7)
        view.playContent(content);
      else
        view.pauseContent(content);

      view.editContent(content);
    } catch (Exception e) {
      Utilities.Log(e);
    }
  }


  public void setContent(Content content) {
    this.content = content;
  }

  /**
   * Opens the drag-to-dismiss viewer with a single MediaData built from the content id and the
   * given URL, starting at index 0 and using imageView for the launch.
   */
  public void openMediaViewer(ImageView imageView, String url) {
    ArrayList<MediaData> mediaDataList = new ArrayList<>();
    MediaData mediaData = new MediaData();
    mediaData.setId(content.getId());
    mediaData.setUrl(url);
    mediaDataList.add(mediaData);
    DragToDismissActivity.launch(view.getCurrentActivity(), mediaDataList, content.getId(), 0, imageView);
  }

  /**
   * Sends code 3 with the content; unlike dispatchAction0, it lets listener exceptions reach the
   * caller.
   */
  public void dispatchAction3() throws Exception {
    listener.onItemChanged(3, content, position);
  }

  public Content getContent() {
    return content;
  }

  /**
   * Sends code 0 with the content and logs listener exceptions instead of throwing them.
   */
  public void dispatchAction0() {
    try {
      listener.onItemChanged(0, content, position);
    } catch (Exception e) {
      Utilities.Log(e);
    }
  }

  /**
   * Opens the comments screen with the content, id, like permission and like state, the comment
   * permissions from AppUtils, source CONTENT and the title as label, with extra_is_for_comment
   * set to true; CONTENT_TYPE is left out. A null permissions object throws here, and that
   * exception is logged.
   */
  public void openCommentsForComment() {
    try {
      Bundle bundle = new Bundle();
      bundle.putParcelable("extra_content", getContent());
      bundle.putInt("extra_id", content.getId());
      bundle.putBoolean("extra_is_for_comment", true);
      bundle.putBoolean("extra_can_like", content.getPermissions().canLike());
      bundle.putBoolean("extra_is_liked", content.isLiked());
      bundle.putBoolean("extra_can_comment", AppUtils.canComment(content));
      bundle.putBoolean("extra_can_view_comment", AppUtils.canViewComments(content));
      bundle.putString("extra_from", CommentsAndLikesActivity.Source.CONTENT.name());
      bundle.putString("extra_label", content.getTitle());
      CommentsAndLikesActivity.start(view.getCurrentActivity(), bundle);
    } catch (Exception e) {
      Utilities.Log(e);
    }
  }
  /**
   * Uses the same extras as openCommentsForComment plus CONTENT_TYPE; although the method is
   * declared to throw, it catches and logs every exception.
   */
  public void openCommentsWithType() throws Exception {
    try {
      Bundle bundle = new Bundle();
      bundle.putParcelable("extra_content", getContent());
      bundle.putInt("extra_id", content.getId());
      bundle.putBoolean("extra_is_for_comment", true);
      bundle.putBoolean("extra_can_like", content.getPermissions().canLike());
      bundle.putBoolean("extra_is_liked", content.isLiked());
      bundle.putBoolean("extra_can_comment", AppUtils.canComment(content));
      bundle.putBoolean("extra_can_view_comment", AppUtils.canViewComments(content));
      bundle.putString("extra_from", CommentsAndLikesActivity.Source.CONTENT.name());
      bundle.putString("extra_label", content.getTitle());
      bundle.putInt("CONTENT_TYPE", content.getType());
      CommentsAndLikesActivity.start(view.getCurrentActivity(), bundle);
    } catch (Exception e) {
      Utilities.Log(e);
    }
  }
  /**
   * Sends code 16 with the user id of the first comment; the content needs at least one Comment,
   * and any failure reaches the caller.
   */
  public void dispatchAction16ForComment() throws Exception {
    listener.onItemChanged(16, ((Comment) content.getComments().get(0)).getUser().getId(), position);
  }

  /**
   * Sends code 17 with the content; listener exceptions reach the caller.
   */
  public void dispatchAction17() throws Exception {
    listener.onItemChanged(17, content, position);
  }

  /**
   * Sends code 23 with the content; listener exceptions reach the caller.
   */
  public void dispatchAction23() throws Exception {
    listener.onItemChanged(23, content, position);
  }

  /**
   * While the content is loading, a call does nothing, which keeps a second like request from
   * starting. Otherwise the method sets the flag and sends code 1 first so the item can show its
   * loading state, then requests the opposite of the current like state: a liked item sends
   * like=false.
   */
  public void toggleLike() {
    try {
      if (!content.isLoading()) {
        content.setLoading(true);
        listener.onItemChanged(1, content, position);
        // The callable builds the LikeRequest when the chain is subscribed. The API call runs on
        // io, extractContent turns a failed response into an ApiException, and ContentErrorMapper
        // handles any error. The result then reaches subscriber on the main thread.
        Observable
                .fromCallable(createLikeRequest(!content.isLiked()))
                .flatMap(request -> ApiManager.getInstance().likeContent(content.getId(), request))
                .map(this::extractContent)
                .onErrorReturn(new ContentErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
      }
    } catch (Exception e) {
      Utilities.Log(e);
    }
  }

  /**
   * The ContentSubscriber is created before the constructor body runs and holds this presenter; it
   * reads the presenter's fields only when its callbacks fire, so it sees the values assigned
   * later.
   */
  public Observer<Content> subscriber = new ContentSubscriber(this);

  /**
   * Returns the data of a successful response; otherwise it throws an ApiException with the
   * server's error message and ERROR_TOAST, which the toggleLike chain passes to
   * ContentErrorMapper.
   */
  public final Content extractContent(BaseModel<Content> contentBaseModel) throws Exception {
    if (contentBaseModel.isSuccessful())
      return contentBaseModel.getData();
    else
      throw new ApiException(contentBaseModel.getErrorMessage(), ErrorType.ERROR_TOAST);
  }

  /**
   * Every count update re-sends code 0 through dispatchAction0, which logs listener exceptions.
   */
  public void onCountUpdated(Integer integer) throws Exception {
    dispatchAction0();
  }

  /**
   * The JSONObject is created now but filled and parsed only when the callable runs, which is on
   * io in toggleLike; for example, false becomes {"like":false}, and Gson maps that into a
   * LikeRequest.
   */
  public final Callable<LikeRequest> createLikeRequest(boolean isLiked) {
    JSONObject jsonObject = new JSONObject();
    return () -> {
      jsonObject.put("like", isLiked);
      return GsonHolder.getGson().fromJson(jsonObject.toString(), LikeRequest.class);
    };
  }

  /**
   * Uses the same extras as openCommentsWithType, except that extra_is_for_comment is false.
   */
  public void openCommentsAndLikes() {
    try {
      Bundle bundle = new Bundle();
      bundle.putParcelable("extra_content", getContent());
      bundle.putInt("extra_id", content.getId());
      bundle.putBoolean("extra_is_for_comment", false);
      bundle.putBoolean("extra_can_like", content.getPermissions().canLike());
      bundle.putBoolean("extra_is_liked", content.isLiked());
      bundle.putBoolean("extra_can_comment", AppUtils.canComment(content));
      bundle.putBoolean("extra_can_view_comment", AppUtils.canViewComments(content));
      bundle.putString("extra_from", CommentsAndLikesActivity.Source.CONTENT.name());
      bundle.putString("extra_label", content.getTitle());
      bundle.putInt("CONTENT_TYPE", content.getType());
      CommentsAndLikesActivity.start(view.getCurrentActivity(), bundle);
    } catch (Exception e) {
      Utilities.Log(e);
    }
  }

  /**
   * Sends code 16 with the creator's user id; a null creator throws to the caller.
   */
  public void dispatchAction16ForContent() throws Exception {
    listener.onItemChanged(16, content.getCreatedBy().getId(), position);
  }
}
