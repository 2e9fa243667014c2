/*
 * Backs one host activity that can show many screens. The ScreenType and argument Bundle given at
 * construction decide which Fragment getFragment builds, and for several screens deep-link data in
 * the bundle wins over plain extras. fetchContent loads one Content by code on an IO thread and
 * drives the inherited loadingState indicator. It then hands contentObserver either the parsed
 * Content or, after the error is logged and posted to errorLiveData, an empty Content. The
 * constructor registers application-wide lifecycle callbacks that drop the held Activity once it
 * is destroyed, and onCleared unregisters them.
 */
package app.dashboard.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import app.about.ReferralFragment;
import app.about.TermsFragment;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.content.detail.ContentDetailFragment;
import app.content.detail.RecognitionDetailFragment;
import app.content.detail.UserRecognitionsFragment;
import app.deeplink.DeepLinkFragment;
import app.feed.ChatListFragment;
import app.feed.ProfileFragment;
import app.feed.SocialFeedDetailsFragment;
import app.interaction.summary.SummaryFragment;
import app.leaderboard.LeaderBoardFragment;
import app.leaderboard.YourPostsFragment;
import app.rewards.claim.ClaimedRewardDetailsFragment;
import app.rewards.claim.ClaimedRewardsFragment;
import app.rewards.claim.RewardDetailsFragment;
import app.rewards.claim.TangoRewardFragment;
import app.rx.DisposableManager;
import app.settings.notifications.configure.NotificationSettingsFragment;
import app.survey.question.SubmissionListFragment;

import androidx.lifecycle.MutableLiveData;

import app.error.ApiException;
import app.error.ErrorType;

import com.cybenex.app.fragments.AboutScreenFragment;
import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.deeplinking.DeepLinkData;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppContentViewModel extends SurveyViewModel {

    public MutableLiveData<Content> contentLiveData = new MutableLiveData<>();
    /**
     * Gets every failure from fetchContent, including the ApiException from extractContent. It is
     * set with postValue because the error path runs on the IO thread.
     */
    public MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<Content> pendingContent = new MutableLiveData<>();

    /**
     * type, bundle and activity are public and mutable. getFragment reads type and bundle each
     * time it is called, so setType and setBundle change what the next call builds.
     */
    public AppContentActivity.ScreenType type;
    public Bundle bundle;
    public Activity activity;
    /**
     * Only onActivityDestroyed does anything. It clears activity only when the destroyed instance
     * is the same object, so this ViewModel, which can outlive its activity across configuration
     * changes, holds no destroyed Activity.
     */
    private final Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity a, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                activity = null;
            }
        }
    };
    /**
     * Subscriber at the end of fetchContent's chain, built with a reference to this ViewModel.
     */
    public Observer<Content> contentObserver = new ContentSaveObserver(this);

    public AppContentViewModel(Application application,
                 AppContentActivity.ScreenType type, Bundle bundle, Activity activity) {
        super(application);
        this.type = type;
        this.bundle = bundle;
        this.activity = activity;
        // The Application outlives this ViewModel, and the anonymous callback holds a reference to
        // this instance, so onCleared must undo this registration.
        application.registerActivityLifecycleCallbacks(activityCallbacks);
    }

    /**
     * A successful response yields its data. Otherwise it throws an ApiException of type
     * ERROR_ALERT with the server message, which fetchContent's onErrorReturn then handles.
     */
    public final Content extractContent(BaseModel<Content> response) throws Exception {
        if (response.isSuccessful()) {
            return response.getData();
        }
        throw new ApiException(response.getErrorMessage(), ErrorType.ERROR_ALERT);
    }

    public LiveData<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    public LiveData<Content> getContentLiveData() {
        return contentLiveData;
    }


    @Override
    public void onCleared() {
        super.onCleared();
        DisposableManager.clear();
        // Pairs with the registration in the constructor. Without it the Application would keep
        // calling into this cleared ViewModel.
        getApplication().unregisterActivityLifecycleCallbacks(activityCallbacks);
        Utilities.d("Clear", "API call cleared");

    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * A DeepLinkData parcel under extra_deep_link_data switches USER_DETAILS, CONTENT_DETAILS,
     * SOCIAL_FEED_DETAILS and REWARD_DETAILS to their deep-link factories. For REWARD_DETAILS the
     * link url must parse as an int, or NumberFormatException leaves this method. A ScreenType
     * without a branch throws IllegalStateException, so each new screen needs a case here.
     */
    public Fragment getFragment() throws Exception {
        DeepLinkData deepLinkData = null;
        // The null check guards only this lookup. The branches below that read extras still need a
        // non-null bundle.
        if (getBundle() != null && getBundle().containsKey("extra_deep_link_data")) {
            deepLinkData = getBundle().getParcelable("extra_deep_link_data");
        }
        if (type == AppContentActivity.ScreenType.USER_DETAILS) {
            return deepLinkData != null ? ProfileFragment.newInstanceForDeepLink(deepLinkData)
                    : ProfileFragment.newInstance(getBundle());
        } else if (type == AppContentActivity.ScreenType.CONTENT_DETAILS) {
            if (deepLinkData != null) {
                // Content type 7 goes to the recognition detail screen, in both the deep-link and
                // the bundle path. Any other type gets the generic content detail.
                if (deepLinkData.getContentType() == 7) {
                    return RecognitionDetailFragment.newInstanceFromDeepLink(deepLinkData);
                }
                return ContentDetailFragment.newInstanceFromDeepLink(deepLinkData);
            } else {

                // Without a deep link, the bundle must hold a Content parcel under extra_content.
                Content content = getBundle().getParcelable("extra_content");
                if (content.getType() == 7) {
                    return RecognitionDetailFragment.newInstance(content);
                }
                return ContentDetailFragment.newInstanceFromContent(content);
            }
        } else if (type == AppContentActivity.ScreenType.SOCIAL_FEED_DETAILS) {
            if (deepLinkData != null) {
                return SocialFeedDetailsFragment.newInstanceFromDeepLink(deepLinkData);
            } else {
                SocialFeedDataModel socialFeedDataModel = getBundle().getParcelable("extra_social_feed");
                return SocialFeedDetailsFragment.newInstance(socialFeedDataModel.getId());
            }
        } else if (type == AppContentActivity.ScreenType.CHAT_LIST) {
            return ChatListFragment.newInstance();
        } else if (type == AppContentActivity.ScreenType.NOTIFICATION_CONFIGURATION) {
            // Bundle.getBoolean returns false when extra_is_from_flow is absent.
            return NotificationSettingsFragment.newInstance(getBundle().getBoolean("extra_is_from_flow"));
        } else if (type == AppContentActivity.ScreenType.LEADER_BOARD_DETAILS) {
            return LeaderBoardFragment.newInstanceFromArguments(getBundle());
        } else if (type == AppContentActivity.ScreenType.SURVEY_SUMMARY) {
            return SummaryFragment.newInstance(getBundle());
        } else if (type == AppContentActivity.ScreenType.SURVEY_SUBMISSION) {
            return SubmissionListFragment.newInstance(getBundle());
        } else if (type == AppContentActivity.ScreenType.REWARD_DETAILS) {
            // A reward deep link ("reward-ID") carries the reward id as its url part.
            return (deepLinkData != null) ? RewardDetailsFragment.newInstanceFromMenu(Integer.parseInt(deepLinkData.getUrl()), 0, false) :
                    RewardDetailsFragment.newInstanceFromMenu(getBundle().getInt("EXTRA_REWARD_ID"), getBundle().getInt("EXTRA_REWARD_ITEM_POSITION"), getBundle().getBoolean("EXTRA_REWARD_IS_FROM_MENU"));
        } else if (type == AppContentActivity.ScreenType.CLAIMED_REWARD_DETAILS) {
            return ClaimedRewardDetailsFragment.newInstanceFromArgs(getBundle());
        } else if (type == AppContentActivity.ScreenType.TANGO_REWARD) {
            String url = getBundle().getString("extra_url");
            // A missing extra_id gives 0 and a missing extra_url gives null.
            int rewardId = getBundle().getInt("extra_id");
            return TangoRewardFragment.newInstance(rewardId, url);
        } else if (type == AppContentActivity.ScreenType.USER_POSTS) {
            return YourPostsFragment.newInstance(getBundle());
        } else if (type == AppContentActivity.ScreenType.USER_RECOGNITIONS) {
            return UserRecognitionsFragment.newInstance(getBundle());
        } else if (type == AppContentActivity.ScreenType.CLAIMED_REWARD_LIST) {
            // The title falls back to the claimed_rewards string resource when extra_label is
            // absent.
            return ClaimedRewardsFragment.newInstance(getBundle().getString("extra_label", getApplication().getString(app.resources2.StringResources.claimed_rewards)));
        } else if (type == AppContentActivity.ScreenType.ABOUT_SCREEN) {
            return AboutScreenFragment.newInstance();
        } else if (type == AppContentActivity.ScreenType.TERMS_OF_SERVICE) {
            return TermsFragment.newInstance();
        } else if (type == AppContentActivity.ScreenType.REFER_APP) {
            return ReferralFragment.newInstance();
        } else if (type == AppContentActivity.ScreenType.DEEP_LINK_RESOLVER) {
            return DeepLinkFragment.newInstance(getBundle());
        } else {
            /**
             * Add Case for New Screen Here
             */
            throw new IllegalStateException("Need to add Fragment that we can Load");
        }

    }

    public MutableLiveData<LoadingIndicatorState> getLoadingLiveData() {
        return loadingState;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setType(AppContentActivity.ScreenType type) {
        this.type = type;
    }

    /**
     * doOnSubscribe and doFinally sit above subscribeOn, so LOADING is posted when the IO
     * subscription starts. LOADING_COMPLETED follows success, error or disposal, and postValue is
     * needed off the main thread. onErrorReturn turns failures from the request or from
     * extractContent into a logged error plus an empty Content, so contentObserver gets a value
     * instead of an error.
     */
    public void fetchContent(String code) {
        ApiManager.getInstance().getContentByCode(code)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .map(model -> {
                    return extractContent(model);
                })
                .onErrorReturn(error -> {
                    Log(error);
                    errorLiveData.postValue(error);
                    return new Content();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentObserver);


    }

}
