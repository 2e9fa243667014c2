/*
 * Converts a mixed list of feed objects into activity-tracking requests when called, normally from
 * the Observable made by AnalyticsViewModel.toRequestsObservable. Each recognised item is turned
 * into a JSON string by the view model's buildSocialBody or toContentBody, and Gson parses that
 * string into an ActivityTrackerRequest. Social items become social-view requests and content
 * items become content-view requests. UnifiedFeed and NotificationCampaignItem wrappers are
 * unwrapped first. Unrecognised items add nothing to the result.
 */
package app.tracker.sync;

import com.google.gson.Gson;
import com.cybenex.appactivitytrackor.models.request.ActivityTrackerRequest;
import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.newmodels.UnifiedFeed;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignItem;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ActivityRequestsCallable implements Callable<ArrayList<ActivityTrackerRequest>> {

    private final AnalyticsViewModel analyticsViewModel;

    /**
     * Untyped, so it can hold any mix of SocialFeedDataModel, Content, UnifiedFeed and
     * NotificationCampaignItem objects; it is only iterated when call runs, so changes made to it
     * before then are seen.
     */
    private final List items;

    public ActivityRequestsCallable(AnalyticsViewModel analyticsViewModel, List items) {
        this.analyticsViewModel = analyticsViewModel;
        this.items = items;
    }

    @Override
    public ArrayList<ActivityTrackerRequest> call() throws Exception {
        ArrayList<ActivityTrackerRequest> body = new ArrayList<>();
        // Items are checked against the four types in this order; anything else, including null,
        // is skipped, so the result can be shorter than the input or empty.
        for (Object item : items) {
            if (item instanceof SocialFeedDataModel) {
                SocialFeedDataModel detailModel = (SocialFeedDataModel) item;
                ActivityTrackerRequest activityTrackerRequest = new Gson().fromJson(analyticsViewModel.buildSocialBody(detailModel), ActivityTrackerRequest.class);
                body.add(activityTrackerRequest);
            } else if (item instanceof Content) {
                Content content = (Content) item;
                ActivityTrackerRequest activityTrackerRequest = new Gson().fromJson(analyticsViewModel.toContentBody(content), ActivityTrackerRequest.class);
                body.add(activityTrackerRequest);
            } else if (item instanceof UnifiedFeed) {
                UnifiedFeed unifiedFeed = (UnifiedFeed) item;
                // rank 8 carries social feed data, rank 0 carries content
                if (unifiedFeed.getRank() == 8) {
                    SocialFeedDataModel detailModel = unifiedFeed.getSocialFeedData();
                    ActivityTrackerRequest activityTrackerRequest = new Gson().fromJson(analyticsViewModel.buildSocialBody(detailModel), ActivityTrackerRequest.class);
                    body.add(activityTrackerRequest);
                } else if (unifiedFeed.getRank() == 0) {
                    Content content = unifiedFeed.getContent();
                    ActivityTrackerRequest activityTrackerRequest = new Gson().fromJson(analyticsViewModel.toContentBody(content), ActivityTrackerRequest.class);
                    body.add(activityTrackerRequest);
                }
            } else if (item instanceof NotificationCampaignItem) {
                NotificationCampaignItem notificationCampaignItem = (NotificationCampaignItem) item;
                // The type match ignores case, so "Social" or "CONTENT" also qualify; any other
                // type is skipped.
                if (notificationCampaignItem.getType().equalsIgnoreCase("social")) {
                    SocialFeedDataModel detailModel = notificationCampaignItem.getSocialFeedData();
                    ActivityTrackerRequest activityTrackerRequest = new Gson().fromJson(analyticsViewModel.buildSocialBody(detailModel), ActivityTrackerRequest.class);
                    body.add(activityTrackerRequest);
                } else if (notificationCampaignItem.getType().equalsIgnoreCase("content")) {
                    Content content = notificationCampaignItem.getContent();
                    ActivityTrackerRequest activityTrackerRequest = new Gson().fromJson(analyticsViewModel.toContentBody(content), ActivityTrackerRequest.class);
                    body.add(activityTrackerRequest);
                }
            }
        }
        // Requests keep the relative order of the items that produced them.
        return body;
    }
}
