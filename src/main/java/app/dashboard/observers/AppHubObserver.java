/*
 * Stores each non-null app hub it receives, follows any pending share intent, and then decides
 * what dashboard work to start. If the hub's messages or recognition flags disagree with the
 * current view models, the menu is rebuilt. On a first run with live content enabled, the content
 * list loads and a campaign from a notification may be opened. Startup continues only when neither
 * path ran. Storage failures and feature-check failures are caught and logged separately.
 */
package app.dashboard.observers;

import android.text.TextUtils;

import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;
import com.cybenex.pushnotification.jsonmodels.CampaignTrackingResult;

import app.resources2.HubAppHelper;
import app.util.AppSettings;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppHubObserver implements androidx.lifecycle.Observer<AppHub> {

    private final DashboardActivity activity;

    public AppHubObserver(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(AppHub appHub) {
        if (appHub != null) {
            try {
                // The key is cleared before saving; if saveAppHub throws, the outer catch logs it
                // and none of the feature checks below run.
                AppSettings.removeKey(activity, "app_dynamic_hub");
                AppSettings.saveAppHub(activity, appHub);
                // A link or share the dashboard was opened with is followed once, now that the
                // hub its checks read is stored; after a login the dashboard asks first.
                if (!DashboardActivity.isFromLogin(activity)) {
                    HubAppHelper.handleShareIntent(activity, activity.getIntent());
                    // The extra is dropped after handling, so later hub emissions do not find it
                    // on the intent.
                    activity.getIntent().removeExtra("extra_param_result_key");
                }

                // Despite its name, this flag gates continueStartup at the end: it stays true only
                // when neither the menu rebuild nor the first-run branch runs.
                boolean shouldRebuild = true;

                try {
                    // Rebuild the menu when the hub's feature flags no longer match the current menu
                    if ((!DashboardActivity.getViewModelForMessagesOn(activity).hasMessages() && appHub.getFeatures() != null && appHub.getFeatures().isMessagesEnabled())
                            || (DashboardActivity.getViewModelForMessagesOff(activity).hasMessages() && appHub.getFeatures() != null && !appHub.getFeatures().isMessagesEnabled())
                            || (!DashboardActivity.getViewModelForRecognitionOn(activity).hasRecognition() && appHub.getFeatures() != null && appHub.getFeatures().isRecognitionEnabled())
                            || (DashboardActivity.getViewModelForRecognitionOff(activity).hasRecognition() && appHub.getFeatures() != null && !appHub.getFeatures().isRecognitionEnabled())) {
                        shouldRebuild = false;
                        // Every clause needs non-null features, so a hub with null features never
                        // rebuilds the menu here.
                        DashboardActivity.getViewModelForMenu(activity).buildMenu(activity);
                    }

                    // isFirstRun is a static flag shared across the app; entering this branch also
                    // suppresses continueStartup.
                    if (AppSettings.isFirstRun && HubAppHelper.isLiveEnabled(activity)) {
                        shouldRebuild = false;
                        DashboardActivity.getViewModelForContentList(activity).loadContentList();
                        if (activity.getIntent() != null) {
                            boolean isAction = activity.getIntent().getBooleanExtra("ACTION_EXIST", false);
                            CampaignTrackingResult campaignTrackingResult = activity.getIntent().getParcelableExtra("CAMPAIGN_TRACKING_RESULT");
                            if (campaignTrackingResult != null) {
                                // The extra is removed before acting, so the campaign is handled
                                // once even if the hub is emitted again.
                                activity.getIntent().removeExtra("CAMPAIGN_TRACKING_RESULT");
                                if (isAction) {
                                    String campaignId = campaignTrackingResult.getData().getCampaign().getThreadId();
                                    if (!TextUtils.isEmpty(campaignId)) {
                                        // The pattern finds "m-" followed by a digit anywhere in
                                        // the id; replace then strips every "m-", so "m-42"
                                        // becomes "42". Ids without that form open nothing.
                                        Pattern pattern = Pattern.compile("(m)-\\d");
                                        Matcher m = pattern.matcher(campaignId);
                                        if (m.find()) {
                                            campaignId = campaignId.replace("m-", "");
                                            final String finalCampaignId = campaignId;
                                            // The 500 ms wait runs on the io scheduler and
                                            // onComplete is delivered on the main thread, where
                                            // the content item is loaded.
                                            io.reactivex.Completable.timer(500, TimeUnit.MILLISECONDS)
                                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                                    .subscribe(new io.reactivex.CompletableObserver() {
                                                        @Override
                                                        public void onSubscribe(io.reactivex.disposables.Disposable d) {

                                                        }

                                                        @Override
                                                        public void onComplete() {
                                                            DashboardActivity.getViewModelForContentItem(activity).loadContentItem(finalCampaignId);
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }
                                                    });
                                        }
                                    }

                                }
                            }
                        }
                    }

                    if (shouldRebuild) {
                        DashboardActivity.continueStartup(activity);
                    }
                } catch (Exception e) {
                    // Logged apart from hub storage errors; the hub saved above stays stored.
                    DashboardActivity.logHubFeatureError(activity, e);
                }

            } catch (Exception e) {
                DashboardActivity.logHubError(activity, e);
            }
        }
    }
}
