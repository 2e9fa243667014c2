/*
 * Contract between feed loading and the screen that shows it. It covers load results (the whole
 * feed, a page with its insert position and total, updated items, one refreshed item, and
 * translations), progress show and hide, one callback per post action, and refresh, resume, pause
 * and error hooks. It also lets callers reach the hosting activity.
 */
package feed.listener;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.cybenex.base.BaseModel;
import com.cybenex.socialfeed.models.Translation;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

public interface SocialFeedActions {

    void onFeedLoaded(BaseModel<SocialFeedDataModel> models);

    void onFeedPageLoaded(BaseModel<SocialFeedDataModel> models, boolean isNew, int itemPosition, int totalFeeds);

    void onFeedItemsUpdated(BaseModel<SocialFeedDataModel> models, boolean isNew, int itemPosition);

    void bindFeedItem(SocialFeedDataModel item);

    void onTranslationLoaded(BaseModel<Translation> translations);

    void showProgress();

    void hideProgress();

    void onFeedItemRefreshed(BaseModel<SocialFeedDataModel> model);

    void onFeedItemComment(SocialFeedDataModel item);

    void onFeedItemMore(SocialFeedDataModel item);

    void onFeedItemShare(SocialFeedDataModel item);

    void onFeedItemDelete(SocialFeedDataModel item);

    void onFeedItemEdit(SocialFeedDataModel item);

    void onFeedItemHide(SocialFeedDataModel item);

    void onFeedItemOpen(SocialFeedDataModel item);

    void onFeedItemPin(SocialFeedDataModel item);

    void onFeedItemReport(SocialFeedDataModel item);

    void onFeedItemLike(SocialFeedDataModel item);

    void onFeedItemTranslate(SocialFeedDataModel item);

    void onRefresh();

    void onResume();

    void onPause();

    void onError(Throwable error);

    AppCompatActivity getActivityContext();

    /**
     * Declared to throw a checked exception, so every caller must catch or propagate it.
     */
    Activity getCurrentActivity() throws Exception;
}
