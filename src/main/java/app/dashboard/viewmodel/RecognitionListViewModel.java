/*
 * Loads recognition contents page by page. loadContents fetches a page by offset. processContents
 * applies stored settings, checks the response, publishes the can-submit flag and records
 * hasMorePages and nextPageToken. RecognitionContentsObserver then posts non-empty results to
 * contents. Any failure becomes an ErrorEvent on errorToast plus an empty list.
 */
package app.dashboard.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.helpers.AppUtils;
import app.util.AppSettings;

import app.error.AppException;
import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Content;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecognitionListViewModel extends SurveyViewModel {
  public MutableLiveData<List<Content>> contents = new MutableLiveData<>();
  public MutableLiveData<Boolean> metadataLive = new MutableLiveData<>();
  public boolean hasMorePages;
  public String nextPageToken;
  public Observer<List<Content>> contentsObserver = new RecognitionContentsObserver(this);

  public RecognitionListViewModel(Application application) {
    super(application);
  }

  /**
   * Raw MutableLiveData accessor that RecognitionContentsObserver uses to post pages into
   * contents.
   */
  public static MutableLiveData contentsOf(RecognitionListViewModel viewModel) {
    return viewModel.contents;
  }

  public boolean hasMorePages() {
    return hasMorePages;
  }

  public MutableLiveData<List<Content>> getContents() {
    return contents;
  }

  /**
   * Applies stored settings first, then rejects unsuccessful or empty pages with the same
   * view-level message.
   */
  public final List<Content> processContents(BaseModel<List<Content>> model) throws Exception {
    // Stored settings are applied on every call, before any check, so a rejected page still
    // applies them.
    AppUtils.applySetting(getApplication(), AppSettings.readSetting(getApplication()));
    if (!model.isSuccessful()) {
      throw new AppException(getApplication().getResources()
          .getString(StringResources.empty_message, getApplication().getResources().getString(StringResources.recognition)),
          ErrorType.ERROR_VIEW);
    }
    if (model.getData() != null) {
      // The metadata flag is published before the emptiness check, so an empty non-null page still
      // updates it.
      metadataLive.postValue(model.isCanSubmit());
    }
    if (model.getData() == null || model.getData().isEmpty()) {
      throw new AppException(getApplication().getResources()
          .getString(StringResources.empty_message, getApplication().getResources().getString(StringResources.recognition)),
          ErrorType.ERROR_VIEW);
    }
    if (model.getPagination() != null) {
      hasMorePages = model.getPagination().hasNextPage();
      // Only the first page (offset 0) sets the token; later pages keep it, and a first page
      // without a type 7 item keeps the old one.
      if (model.getPagination().getOffset() == 0) {
        // On the first page, take the token of the first content of type 7
        Iterator<Content> iterator = model.getData().iterator();
        Content content;
        // Example: first-page types 3, 7, 7 stop at the second item, and its published date
        // becomes nextPageToken. Types 3, 4 reach the early return with the token unchanged.
        do {
          if (!iterator.hasNext()) {
            return model.getData();
          }
          content = iterator.next();
        } while (content.getType() != 7);
        nextPageToken = content.getPublishedDate();
      }
    }
    return model.getData();
  }

  @Override
  public void onCleared() {
    super.onCleared();
  }


  public MutableLiveData<LoadingIndicatorState> getLoadingState() {
    return loadingState;
  }

  public MutableLiveData<Boolean> getMetadata() {
    return metadataLive;
  }

  public String getNextPageToken() {
    return nextPageToken;
  }

  public MutableLiveData<Throwable> getErrorLiveData() {
    return errorToast;
  }

  /**
   * Every page goes through processContents. When it throws or the request fails, an ErrorEvent is
   * posted to errorToast and an empty list is emitted, which RecognitionContentsObserver ignores.
   */
  public void loadContents(int offset) {
    ApiManager.getInstance().getContents(offset)
        .doOnSubscribe(disposable -> {
          // Only the first page shows the loading state, though every load reports completion.
          if (offset == 0) {
            loadingState.postValue(LoadingIndicatorState.LOADING);
          }
        })
        .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
        .map(this::processContents)
        .onErrorReturn(throwable -> {
          ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
          errorToast.postValue(errorEvent);
          return new ArrayList<>();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(contentsObserver);


  }

  /**
   * Static wrapper that routes a throwable to the view model's Log;
   * RecognitionContentsObserver.onError calls it.
   */
  public static void logError(RecognitionListViewModel viewModel, Throwable throwable) {
    viewModel.Log(throwable);
  }

}
