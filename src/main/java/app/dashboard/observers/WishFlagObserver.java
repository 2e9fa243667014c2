/*
 * Reacts to a flag stream. Each true value loads the wish list and, when the dashboard was opened
 * from a tracked campaign with an action, opens that campaign's wish item after a short delay. The
 * campaign extra is removed once read, so only the first true value per intent can open it. False
 * values and the error and completion events do nothing.
 */
package app.dashboard.observers;

import android.text.TextUtils;

import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.pushnotification.jsonmodels.CampaignTrackingResult;
import com.cybenex.util.Utilities;


import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WishFlagObserver implements io.reactivex.Observer<Boolean> {

    private final DashboardActivity activity;

    public WishFlagObserver(DashboardActivity activity) {
        this.activity = activity;
    }

    /**
     * The subscription is kept by the dashboard, which disposes it when it is destroyed.
     */
    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        DashboardActivity.setForegroundSubscription(activity, disposable);
    }

    @Override
    public void onNext(Boolean flag) {

        if (flag) {
            Utilities.e("DashboardActivity", "subscribeFlagForWishApi");
            DashboardActivity.getViewModelForWishList(activity).loadContentList();
            if (activity.getIntent() != null) {
                boolean isAction = activity.getIntent().getBooleanExtra("ACTION_EXIST", false);
                CampaignTrackingResult campaignTrackingResult = activity.getIntent().getParcelableExtra("CAMPAIGN_TRACKING_RESULT");
                if (campaignTrackingResult != null) {
                    // The extra is removed before isAction is checked, so a campaign without an
                    // action is also consumed and not seen again.
                    activity.getIntent().removeExtra("CAMPAIGN_TRACKING_RESULT");
                    if (isAction) {
                        String campaignId = campaignTrackingResult.getData().getCampaign().getThreadId();
                        if (!TextUtils.isEmpty(campaignId)) {
                            // "m-" followed by a digit must appear somewhere in the id; replace
                            // then strips every "m-", turning "m-7" into "7". Ids without that
                            // form open nothing.
                            Pattern pattern = Pattern.compile("(m)-\\d");
                            Matcher m = pattern.matcher(campaignId);
                            if (m.find()) {
                                campaignId = campaignId.replace("m-", "");
                                final String finalCampaignId = campaignId;
                                // The 500 ms wait runs on the io scheduler and onComplete is
                                // delivered on the main thread, where the wish item is loaded.
                                io.reactivex.Completable.timer(500, TimeUnit.MILLISECONDS)
                                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(new io.reactivex.CompletableObserver() {
                                            @Override
                                            public void onSubscribe(io.reactivex.disposables.Disposable d) {

                                            }

                                            @Override
                                            public void onComplete() {
                                                DashboardActivity.getViewModelForWishItem(activity).loadContentItem(finalCampaignId);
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
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onComplete() {

    }
}
