/*
 * Holds the wishes passed in the arguments bundle and the index of the one being shown. At
 * construction it reads the bundle and, if the list is non-empty, loads the wish at that index.
 * Loading sets the video flag from the milestone type, emits the celebration message into the
 * title LiveData, and posts the Content to contentLiveData. Activity observers then bind both
 * values to the screen.
 */
package app.wish.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.resources2.HubAppHelper;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;

import com.cybenex.content.new_models.Content;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class WishViewModel extends SurveyViewModel {

    /**
     * Holds the last Content passed to setCurrentContent; it stays null until a wish is loaded.
     */
    public Content currentContent;
    public MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    public MutableLiveData<String> subtitleLiveData = new MutableLiveData<>();
    public MutableLiveData<Content> contentLiveData = new MutableLiveData<>();
    public boolean isVideo;
    public ArrayList<Content> wishes;
    public boolean autoAdvance = true;
    /**
     * Position of the current wish in wishes. nextIndex only increments it; loadCurrentWish must
     * then be called to show the new wish.
     */
    public int index;


    public WishViewModel(Application application, Bundle bundle) {
        super(application);
        readArguments(bundle);
    }

    // Static accessor used by ContentSubscriber to publish the loaded title.
    public static MutableLiveData titleLiveDataOf(WishViewModel viewModel) {
        return viewModel.titleLiveData;
    }

    public MutableLiveData<Content> getContentLiveData(){
        return contentLiveData;
    }
    public MutableLiveData<String> getTitleLiveData() {
        return titleLiveData;
    }


    public MutableLiveData<Throwable> getErrorLiveData() {
        return errorToast;
    }

    public ArrayList<Content> getWishes() {
        return wishes;
    }

    public void nextIndex(){
        index++;
    }

    public boolean isVideo(){
        return isVideo;
    }

    public final void loadCurrentWish() {
        try {
            // An index equal to or above the size loads nothing. For example, with three wishes an
            // index of 3 leaves the current content unchanged. A negative index throws inside get
            // and is caught and logged below.
            if (index <= wishes.size() - 1) {
                Content content = wishes.get(index);

                // Milestone type 1 marks a video wish. Any other value clears the flag, so a true
                // value from the previous wish never carries over.
                if (content.getMilestoneType() == 1) {
                    isVideo = true;
                } else {
                    isVideo = false;
                }

                prepareContent(content);
                setCurrentContent(content);

            }
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void prepareContent(Content content) throws Exception {
        if (content == null)
            return;

        // Observable.just evaluates its argument right away, so the message is computed on the
        // calling thread. subscribeOn and observeOn only move delivery, which lands on the main
        // thread.
        Observable.just(HubAppHelper.getCelebrationMessage(content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContentSubscriber(this));
    }

    public final void setCurrentContent(Content content) {
        this.currentContent = content;
        // postValue may be called from any thread and delivers on the main thread. If several
        // posts arrive before delivery, only the last value is seen.
        contentLiveData.postValue(content);
    }

    public Content getContent() {
        return currentContent;
    }

    public int getIndex() {
        return index;
    }

    public MutableLiveData<LoadingIndicatorState> getStateLiveData() {
        return this.loadingState;
    }


    /**
     * Reads "extra_wishes" and "extra_index" (default 0) from the bundle. With a null bundle, or a
     * missing or empty list, nothing is loaded, and wishes stays null when absent.
     */
    public void readArguments(Bundle bundle) {

        if (bundle != null) {
            wishes = bundle.getParcelableArrayList("extra_wishes");
            index = bundle.getInt("extra_index", 0);
        }

        if(wishes != null && !wishes.isEmpty()){
            loadCurrentWish();
        }
    }
}
