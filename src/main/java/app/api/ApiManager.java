package app.api;

import com.cybenex.app.model.AppReferral;
import com.cybenex.app.model.ChangePasswordRequestModel;
import com.cybenex.app.model.DomainModel;
import com.cybenex.app.model.LegacyAppKeyRequestModel;
import com.cybenex.app.model.RegisterTokenRequestModel;
import com.cybenex.app.model.RequestKeyModel;
import com.cybenex.app.model.UpdateAccessTokenRequestModel;
import com.cybenex.app.model.UpdateAccessTokenResponseModel;
import com.cybenex.appactivitytrackor.models.ActivityTracker;
import com.cybenex.appactivitytrackor.models.NotificationTracker;
import com.cybenex.appactivitytrackor.models.request.ActivityTrackerRequest;
import com.cybenex.appactivitytrackor.models.request.NotificationTrackerRequest;
import com.cybenex.base.BaseModel;
import com.cybenex.base.model.Department;
import com.cybenex.base.model.LeaderboardModel;
import com.cybenex.base.model.SocialChannelDataModel;
import com.cybenex.base.model.SocialChannelModel;
import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.Attendee;
import com.cybenex.content.new_models.Category;
import com.cybenex.content.new_models.Comment;
import com.cybenex.content.new_models.Content;
import com.cybenex.content.new_models.DeletedComment;
import com.cybenex.content.new_models.ExternalShare;
import com.cybenex.content.new_models.RecognitionConfig;
import com.cybenex.content.new_models.RecognitionTemplet;
import com.cybenex.content.new_models.Request.CommentRequest;
import com.cybenex.content.new_models.Request.ContentPostRequest;
import com.cybenex.content.new_models.Request.FlagRequest;
import com.cybenex.content.new_models.Request.LikeRequest;
import com.cybenex.content.new_models.Request.RsvpRequest;
import com.cybenex.dashboard.newmodels.GlobalSearchRequestModel;
import com.cybenex.dashboard.newmodels.NotificationChatCount;
import com.cybenex.dashboard.newmodels.PollRequest;
import com.cybenex.dashboard.newmodels.PollResponse;
import com.cybenex.dashboard.newmodels.UnifiedFeed;
import com.cybenex.dashboard.newmodels.appTermsOfServiceModels.AppTermsOfService;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;
import com.cybenex.dashboard.newmodels.apppermissionmodels.AppPermissions;
import com.cybenex.dashboard.newmodels.appstylemodels.AppStyle;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.dashboard.newmodels.menumodels.AppMenuBadgeCount;
import com.cybenex.dashboard.newmodels.notificationmodels.Notification;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDeleteRequestModel;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDeleteResult;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDetails;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.interactions.NewInteraction.models.SubmissionModel;
import com.cybenex.interactions.NewInteraction.models.SurveyResultModel;
import com.cybenex.interactions.NewInteraction.models.SurveySubmissionModel;
import com.cybenex.location.new_models.Location;
import com.cybenex.rewards.new_models.ClaimRewardRequest;
import com.cybenex.rewards.new_models.Reward;
import com.cybenex.rewards.new_models.RewardClaim;
import com.cybenex.settings.models.EditProfileRequestModel;
import com.cybenex.settings.models.Language;
import com.cybenex.settings.models.NotificationPermissionRequestModel;
import com.cybenex.settings.models.UserGroupModel;
import com.cybenex.socialfeed.models.Translation;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.socialfeed.newmodels.PostFeedRequestModel;
import com.cybenex.socialfeed.newmodels.UrlPreview;
import com.cybenex.users.newmodels.AppUpdateData;
import com.cybenex.users.newmodels.SegmentLeaderboard;
import com.cybenex.users.newmodels.UserLeaderboard;
import com.cybenex.util.Utilities;

import app.helpers.StatusModel;
import app.model.LikeStatus;
import app.deeplink.DeepLinkResult;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Expose apis use by application here.
 */

@SuppressWarnings("ALL")
public class ApiManager {


    /**
     * Shared instance set by getInstance and cleared by release; callers should go through
     * getInstance rather than reading this field, since it can be null after release.
     */
    public static ApiManager instance;
    /**
     * Default service for most app calls, built from the app retrofit configuration.
     */
    public HubApiService mainService;
    /**
     * Service built from the long retrofit configuration; used for file and attachment uploads
     * that may run longer than ordinary calls.
     */
    public HubApiService uploadService;
    /**
     * Service built from the public retrofit configuration; used for domain lookup, access token
     * refresh and the call made by initializeApp.
     */
    public HubApiService authService;
    /**
     * Service built from the root retrofit configuration; only requestApiKey uses it.
     */
    public HubApiService keyService;
    /**
     * Service built from the api retrofit configuration; exposed through getChatService and not
     * called directly here.
     */
    public HubApiService chatService;

    /**
     * All five services are created together, so a failure in any one of them is caught once and
     * logged.
     */
    public ApiManager() {
        // If an exception is thrown partway, the services assigned before it stay set and the rest
        // stay null, and the instance is still returned by getInstance.
        try {
            // Each service is the same HubApiService interface bound to a different retrofit, so
            // the same method name can reach a different base address depending on which field is
            // used.
            mainService = RetrofitManager.getInstance().getAppRetrofit().create(HubApiService.class);
            uploadService = RetrofitManager.getInstance().getLongRetrofit().create(HubApiService.class);
            authService = RetrofitManager.getInstance().getPublicRetrofit().create(HubApiService.class);
            keyService = RetrofitManager.getInstance().getRootRetrofit().create(HubApiService.class);
            chatService = RetrofitManager.getInstance().getApiRetrofit().create(HubApiService.class);
        }
        catch (Exception e)
        {
            // The exception is logged and not rethrown, so a caller only learns of the failure
            // later when a null service is dereferenced.
            Utilities.Log(e);
        }
    }

    /**
     * Returns the shared Api Manager instance, creating it on first use.
     * @return api manager instance
     */
    public static synchronized ApiManager  getInstance() {
        // Synchronized so that two threads calling at once cannot each build a separate
        // ApiManager.
        if (instance == null) {
            // Built lazily from whatever RetrofitManager holds at this moment; after release, the
            // next call builds services from the reset retrofit state.
            instance = new ApiManager();
        }
        return instance;
    }




    /**
     * Releases Api Manager instance and resets retrofit
     */
    public static void release() {
        // Retrofit is reset before the instance is dropped so that the next getInstance builds its
        // services from fresh retrofit objects.
        RetrofitManager.reset();
        // release is not synchronized, so a getInstance running on another thread at the same
        // moment may still return the old instance.
        instance = null;
    }


    /**
     * Api call on auth service with the current header values
     * @return observable holding base model
     */
    public Observable<BaseModel> initializeApp() {
        // Headers are read from HeaderUtils at call time, so they reflect the bearer token,
        // language, device and tenant current when the observable is created.
        return authService.logout(HeaderUtils.getBearerAuth(), HeaderUtils.getLanguage(), HeaderUtils.getDeviceId(), HeaderUtils.getDeviceType(), HeaderUtils.getTenant());
    }

    /**
     * Returns chat service api
     * @return chatService
     */
    public HubApiService getChatService() {
        return chatService;
    }


    /**
     * Api fetches current user info
     * @return observable holding base model with user data
     */
    public Observable<BaseModel<UserData>> getCurrentUser() {
        return mainService.getEditProfile();
    }


    /**
     * Api fetches user info by query.
     * @param query user query
     * @return observable model with user data.
     */
    public Observable<BaseModel<UserData>> getUserByEmail(String query) {
        // The query string is passed through unchanged as the only argument.
        return mainService.updateLanguage( query);
    }

    /**
     * Api fetches all recognition categories
     * @param code recognition content code
     * @return observable model with list of recognition templets
     */
    public Observable<BaseModel<List<RecognitionTemplet>>> getRecognitionTemplets(int code) {
        // The second argument is fixed at 13 for every recognition templet fetch;
        // searchRecognitionTemplets passes the same value.
        return mainService.getRecognitionTypes(code, 13);
    }
    /**
     * Api fetches recognition category by id
     * @param code recognition category code
     * @return observable model with single recognition category
     */
    public Observable<BaseModel<RecognitionTemplet>> getRecognitionTemplet(int code) {
        return mainService.getRecognitionType( code);
    }

    /**
     * Api fetches recognition category contents
     * @param id category id
     * @return observable model with list of contents
     */
    public Observable<BaseModel<List<Content>>> getReCategoryContents(int id) {
        // The second argument is fixed at 7; getCategoryContents and getRecognitionContents use
        // the same value.
        return mainService.getMilestones( id, 7);
    }

    /**
     * Api fetches content by id
     * @param id contentId
     * @return observable model with a milestone content
     */
    public Observable<BaseModel<Content>> getContentByCode(String id) {
        return mainService.getMilestone(id);
    }

    /**
     * Api fetches paginated contents
     * @param id contentId
     * @param page pageNo for pagination
     * @param size contentsize for pagination
     * @param type type code for content
     * @param additionUrl addition url for pagination
     * @return observable model with list of contents
     */
    public Observable<BaseModel<List<Content>>> getContentsByPage(int id, int page, int size, int type, String additionUrl) {
        return mainService.getContents(id, page, size, type, additionUrl);
    }

    /**
     * Api fetches filtered recognition contents.
     * @param id filter type
     * @param page pagination number
     * @param size content size
     * @param additionUrl additional url for pagination
     * @param filter filtration type
     * @return observable model with list of contents
     */
    public Observable<BaseModel<List<Content>>> getFilteredContents(int id, int page, int size, String additionUrl, String filter) {
        return mainService.getUserRecognitions(filter, id, page, size, additionUrl);
    }

    /**
     * Api fetches apps recognition config.
     * @return observable model with recognition config
     */
    public Observable<BaseModel<RecognitionConfig>> getRecognitionConfig() {
        return mainService.getRecognitionConfig();
    }


    /**
     * Api fetches paginated filtered contents
     * @param id filter type
     * @param page pagination number
     * @param size content size
     * @param additionUrl additional url for pagination
     * @return observable model with list of contents
     */
    public Observable<BaseModel<List<Content>>> getFilteredContentPage(int id, int page, int size, String additionUrl) {
        // The second argument is fixed at 3; searchContents uses the same value.
        return mainService.getProducts(id, 3, page, size, additionUrl);
    }

    /**
     * Api fetches single content by id or additional params.
     * @param id contentId
     * @param params content params map
     * @return observable model with single content
     */
    public Observable<BaseModel<Content>> getContentByParams(String id, Map<String, String> params) {

        // A null map is replaced with an empty one so the service always receives a non-null query
        // map; a map the caller passes in is forwarded as the same object.
        Map<String, String> queryParams = params == null ? new HashMap<>() : params;
        return mainService.getContentById(id,queryParams);
    }

    /**
     * Api fetches fetches comments/replies for any content/comment.
     * @param id contentId
     * @param page pagination number
     * @return observable model with list of comments
     */
    public Observable<BaseModel<List<Comment>>> getComments(int id, int page) {
        return mainService.getContentComments(id, page);
    }


    /**
     * Api flags comment
     * @param id comment id
     * @param flagRequest request model
     * @return observable model with comment
     */
    public Observable<BaseModel<Comment>> flagComment(int id, FlagRequest flagRequest) {
        return mainService.flagComment(id, flagRequest);
    }

    /**
     * Api flags content
     * @param id content id
     * @param flagRequest request model
     * @return observable model with content
     */
    public Observable<BaseModel<Content>> flagContent(int id, FlagRequest flagRequest) {
        return mainService.flagContent(id, flagRequest);
    }

    /**
     * Api likes content
     * @param id contentId
     * @param likeReq like request model
     * @return observable model with content
     */
    public Observable<BaseModel<Content>> likeContent(int id, LikeRequest likeReq) {
        return mainService.likeContent(id, likeReq);
    }

    /**
     * Api fetches user list of who liked content
     * @param id contentId
     * @param page pagination number
     * @return observable model with list of users
     */
    public Observable<BaseModel<List<UserData>>> getUsersInGroup(int id, int page) {
        return mainService.getContentLikes(id, page);
    }

    /**
     * Api posts content.
     * @param postRequest content request model
     * @return observable model with content
     */
    public Observable<BaseModel<Content>> postContent(ContentPostRequest postRequest) {
        return mainService.postContent(postRequest);
    }

    /**
     * Api fetches search users by name or email query
     * @param query query for pagination
     * @param page pagination number
     * @return observable model with list of users
     */
    public Observable<BaseModel<List<UserData>>> searchUsers(String query, int page) {
        return mainService.getFormUsers(query, page);
    }

    /**
     * Api fetches app departments
     * @param page pagination number
     * @return observable model with list of departments
     */
    public Observable<BaseModel<List<Department>>> getDepartments(int page) {
        return mainService.getDepartments(page);
    }

    /**
     * Api for recognition post new post
     * @param postRequest content request model
     * @return observable model with content
     */
    public Observable<BaseModel<Content>> publishContent(ContentPostRequest postRequest) {
        return mainService.postRecognition(postRequest);
    }

    /**
     * Uploads media on main service
     * @param file multipart parts
     * @return call with response body
     */
    public retrofit2.Call<ResponseBody> uploadMedia(List<MultipartBody.Part> file) {
        // Returns a call rather than an observable, so the caller must enqueue or execute it; uses
        // mainService, unlike uploadFiles.
        return mainService.uploadUserMedia(file);
    }

    /**
     * Uploads files on upload service
     * @param file multipart parts
     * @return call with response body
     */
    public retrofit2.Call<ResponseBody> uploadFiles(List<MultipartBody.Part> file) {
        // Sent through uploadService, so it uses the long retrofit configuration.
        return uploadService.uploadRoomImage(file);
    }




    /**
     * Api fetches apps custom style.
     * @return observable model with App Style
     */
    public Observable<BaseModel<AppStyle>> getAppStyle() {
        return mainService.getAppStyle();
    }

    /**
     * Api fetches apps custom permission.
     * @return observable model with list of permissions
     */
    public Observable<BaseModel<AppPermissions>> getAppPermissions() {
        return mainService.getAppPermissions();
    }

    /**
     * Api fetches apps custom menu.
     * @return observable model with App Menus
     */
    public Observable<BaseModel<ArrayList<AppMenu>>> getAppMenus() {
        return mainService.getMenu();
    }

    /**
     * Api fetches apps custom language.
     * @return observable model with list of languages
     */
    public Observable<BaseModel<List<Language>>> getLanguages() {
        return mainService.getHubLanguages();
    }

    /**
     * Api fetches notifications
     * @return observable model with list of app notifications
     */
    public Observable<BaseModel<ArrayList<Notification>>> getNotifications(int id) {
        return mainService.getNotifications( id);
    }


    /**
     * Api fetches app updates
     * @param version version name
     * @return observable model with app update data.
     */
    public Observable<BaseModel<AppUpdateData>> getAppUpdate(String version) {
        return mainService.getAppUpdate(version);
    }

    /**
     * Api fetches app domain
     * @param domain domain link
     * @return observable model with domain model.
     */
    public Observable<BaseModel<DomainModel>> getDomain(String domain) {
        // Uses authService because the domain is looked up before the user is signed in.
        return authService.getDomain(domain);
    }

    /**
     * Api fetches appHub
     * @return observable model with appHub model.
     */
    public Observable<BaseModel<AppHub>> getAppHub(String domain) {
        return mainService.getHub(domain);
    }


    /**
     * Api fetches menu badge counts
     * @return observable model with list of badge counts
     */
    public Observable<BaseModel<ArrayList<AppMenuBadgeCount>>> getAppMenuBadgeCounts() {
        return mainService.getMenuBadges();
    }


    /**
     * Api requests key on key service
     * @param keyRequestModel key request model
     * @return observable holding base model
     */
    public Observable<BaseModel> requestKey(RequestKeyModel keyRequestModel) {
        // The only call that goes through keyService.
        return keyService.submitSupportRequest(keyRequestModel);
    }


    /**
     * Api fetches leaderboard data
     * @return observable model with leaderboard config
     */
    public Observable<BaseModel<ArrayList<LeaderboardModel>>> getLeaderboards() {
        return mainService.getLeaderboard();
    }


    /**
     * Api fetches locations
     * @param page pagination number
     * @return observable model with list of locations
     */
    public Observable<BaseModel<List<Location>>> getLocations(int page, Map<String, String> params) {
        return mainService.getLocations(page, params);
    }

    /**
     * Api fetches form by id
     * @param id form id
     * @return observable model with form model
     */
    public Observable<BaseModel<InteractionDetailsModel>> getInteractionDetailsById(int id) {
        return mainService.getForm(id);
    }

    /**
     * Api fetches form summary by id
     * @param id form id
     * @return observable model with form model
     */
    public Observable<BaseModel<InteractionDetailsModel>> getInteractionDetails(int id) {
        return mainService.getFormSummary(id);
    }

    /**
     * Api fetches interaction for submission
     * @param page first request value
     * @param id second request value
     * @return observable model with form model
     */
    public Observable<BaseModel<InteractionDetailsModel>> getInteractionResult(int page, int id) {

        return mainService.getFormForSubmission(page, id);
    }

    /**
     * Api fetches location by id
     * @param id location id
     * @return observable model with location
     */
    public Observable<BaseModel<Location>> getLocation(int id) {
        return mainService.getLocation(id);
    }

    /**
     * Api fetches form submissions by id.
     * @param id form id
     * @return observable model with list of form submissions
     */
    public Observable<BaseModel<List<SubmissionModel>>> getSubmissions(int id, Map<String, String> params) {
        return mainService.getFormSubmissions(id, params);
    }





    /**
     * Api fetches unified user feed.
     * @return observable model with list of feeds
     */
    public Observable<BaseModel<ArrayList<UnifiedFeed>>> getUnifiedFeed(int id, int page, int size) {
        return mainService.getUserPosts(id, page, size);
    }


    /**
     * Api fetches notification details by id
     * @param id notification id
     * @param page pagination number
     * @return observable model with notification details
     */
    public Observable<BaseModel<NotificationDetails>> getNotificationDetails(int id, int page) {
        return mainService.getNotificationFeed(id, page);
    }



    /**
     * Api fetches event attendees
     * @param locationId location id
     * @return list of attendees
     */
    public Observable<BaseModel<List<Attendee>>> getAttendees(int locationId, int pageNo, int pageCount) {
        return mainService.getEventAttendees(locationId, pageNo, pageCount);
    }


    /**
     * Api for user leaderboard
     * @param id form id, -1 for the user leaderboard
     * @param pageNo pagination number
     * @param pageCount content size
     * @return observable model with user leaderboard
     */
    public Observable<BaseModel<UserLeaderboard>> getUserLeaderboard(int id, int pageNo, int pageCount) {

        // An id of -1 selects the user leaderboard; any other value, including 0 or other
        // negatives, is treated as a form id.
        if (id!=-1)
        {
            // The form leaderboard call takes no page number, so pageNo is ignored on this branch
            // and only the first page is fetched.
            return mainService.getFormLeaderboard(id, pageCount);
        }else
        return mainService.getUserLeaderboard(pageNo, pageCount);
    }

    /**
     * Api for segment leaderboard
     * @param id segment id
     * @param page pagination number
     * @return observable model with segment leaderboard
     */
    public Observable<BaseModel<SegmentLeaderboard>> getSegmentLeaderboard(int id, int page) {
        return mainService.getSegmentLeaderboard(id, page);
    }
    /**
     * Api fetches notification and chat counts
     * @return observable holding base model with Notification Chat Count
     */
    public Observable<BaseModel<NotificationChatCount>> getChatCount() {
        return mainService.getNotificationCount();
    }

    /**
     * Api fetches notification permission requests
     * @return observable holding base model with Notification Permission Request Model
     */
    public Observable<BaseModel<NotificationPermissionRequestModel>> getNotificationPermissions() {
        return mainService.getNotificationPermission();
    }


    /**
     * Api edits user profile
     * @param editProfileRequestModel request model
     * @return observable holding base model with user data
     */
    public Observable<BaseModel<UserData>> editProfile(EditProfileRequestModel editProfileRequestModel) {
        return mainService.updateProfile(editProfileRequestModel);
    }

    /**
     * Api registers fcm token
     * @param requestModel request model holding fcm token
     * @return observable holding base model
     */
    public Observable<BaseModel<Object>> registerFCMToken(RegisterTokenRequestModel requestModel) {
        return mainService.registerDevice(requestModel);
    }

    /**
     * Api sends fcm token request
     * @param requestModel request model holding fcm token
     * @return observable holding base model
     */
    public Observable<BaseModel<Object>> updateFCMToken(RegisterTokenRequestModel requestModel) {
        return mainService.unregisterDevice(requestModel);
    }


    /**
     * Api fetches social channels
     * @param params query params
     * @return observable model with list of social channels
     */
    public Observable<BaseModel<ArrayList<SocialChannelModel>>> getSocialChannels(HashMap<String, Object> params) {
        return mainService.getSocialChannels(params);
    }

    /**
     * Get Social Feed Details
     * @param id contentId
     * @return SocialFeedDataModel
     */
    public Observable<BaseModel<SocialFeedDataModel>> getSocialFeedDetails(int id) {
        // The id is forwarded unchanged as the only argument.
        return mainService.deleteSocialPost(id);
    }

    /**
     * Get Social Channel Details
     */
    public Observable<BaseModel<SocialChannelDataModel>> getSocialChannel(int id) {
        return mainService.getChannelMenu(id);
    }

    /**
     * Updates access token on auth service
     * @param requestModel request model
     * @return observable holding base model with update access token response
     */
    public Observable<BaseModel<UpdateAccessTokenResponseModel>> refreshAccessToken(@Body UpdateAccessTokenRequestModel requestModel, String authorization,
            String tenant) {
        // The third header argument is always the literal "a"; the caller supplies only the
        // authorization and tenant values.
        return authService.updateLegacyToken(requestModel, authorization, "a", tenant);
    }

    /**
     * Api fetches user groups
     * @param params query params
     * @return observable model with user groups
     */
    public Observable<BaseModel<ArrayList<UserGroupModel>>> getUserGroups(@QueryMap HashMap<String, Object> params) {
        // The params map is forwarded as is; no null check is made here, unlike the map-taking
        // content lookups.
        return mainService.getUserGroups(params);
    }

    /**
     * Api fetches paginated category contents
     * @return observable model with list of contents
     */
    public Observable<BaseModel<List<Content>>> getCategoryContents(int id, int page, int size) {
        return mainService.getRecognitions(id, 7, page, size);
    }


    /**
     * Api deletes content comment
     * @param cId commentId
     * @return observable model result
     */
    public Observable<BaseModel<DeletedComment>> getDeletedComment(int cId) {
        return mainService.deleteComment(cId);
    }

    /**
     * Tracks user activities
     * @param activityTrackerRequests activityTrackerRequests
     * @return ActivityTracker
     */
    public Observable<BaseModel<List<ActivityTracker>>> trackActivities(ArrayList<ActivityTrackerRequest> activityTrackerRequests) {
        // Device id and type are read from HeaderUtils when this call is made and sent alongside
        // the batch.
        return mainService.postUserActivity(activityTrackerRequests, HeaderUtils.getDeviceId(), HeaderUtils.getDeviceType());
    }

    /**
     * Api fetches translation
     * @param id item id
     * @param params query params
     * @return observable holding base response with translation
     */
    public Observable<BaseModel<Translation>> getTranslation(int id, Map<String, String> params) {
        return mainService.translatePost(id, params);
    }

    /**
     * Api updates notification permission of current user
     * @param requestModel request model holding type
     * @return observable holding base response with request model
     */
    public Observable<BaseModel<NotificationPermissionRequestModel>> updateNotificationPermissions(NotificationPermissionRequestModel requestModel) {
        return mainService.postNotificationPermission(requestModel);
    }


    /**
     * Api submits form  result
     * @param interactionId interactionId
     * @param surveySubmission survey submission
     * @return observable model result
     */
    public Observable<BaseModel<SurveyResultModel>> submitSurvey(int interactionId, SurveySubmissionModel surveySubmission) {
        return mainService.submitSurvey(interactionId, surveySubmission);
    }

    /**
     * Api submits poll result
     * @param request poll request
     * @return observable model result
     */
    public Observable<BaseModel<PollResponse>> submitPoll(PollRequest request) {
        return mainService.submitPoll(request);
    }


    /**
     * Api fetches rewards
     * @param page pagination number
     * @return list of rewards
     */
    public Observable<BaseModel<ArrayList<Reward>>> getRewards(int page) {
        return mainService.getRewards(page);
    }

    /**
     * Api fetches user reward claims
     * @param page pagination number
     * @return list of reward claims
     */
    public Observable<BaseModel<ArrayList<RewardClaim>>> getRewardClaims(int page) {
        return mainService.getRewardClaims(page);
    }

    /**
     * Api tracks notifications.
     * @param notificationTrackers notification tracker list
     * @return observable holding base model with notification trackers
     */
    public Observable<BaseModel<List<NotificationTracker>>> trackNotifications(ArrayList<NotificationTrackerRequest> notificationTrackers) {
        return mainService.markNotificationsViewed(notificationTrackers);
    }

    /**
     * Api fetches app referral
     * @return observable holding base model with app referral
     */
    public Observable<BaseModel<AppReferral>> getAppReferral() {
        return mainService.getAppReferral();
    }

    /**
     * Api deletes notifications
     * @param req delete request
     * @return observable holding base model with delete result
     */
    public Observable<BaseModel<NotificationDeleteResult>> deleteNotifications(NotificationDeleteRequestModel req) {
        return mainService.deleteAllNotifications(req);
    }

    /**
     * Api claims reward
     * @param request claim request
     * @return observable holding base response with reward
     */

    public Observable<BaseModel<Reward>> claimReward(ClaimRewardRequest request) {
        return mainService.claimReward(request);
    }


    /**
     * Api fetches terms of service
     * @return observable holding base model with terms of service
     */
    public Observable<BaseModel<AppTermsOfService>> getAppTermsOfService() {
        return mainService.getTermsOfService();
    }

    /**
     * Api fetches terms of service by id
     * @param id terms id
     * @return observable holding base model with terms of service
     */
    public Observable<BaseModel<AppTermsOfService>> getAppTermsOfServiceById(int id) {
        // The id is forwarded unchanged as the only argument.
        return mainService.acceptTermsOfService(id);
    }

    /**
     * Api fetches Url Preview
     * @param query query query string
     * @return observable holding base response with link preview object
     */
    public Observable<BaseModel<UrlPreview>> getUrlPreview(String query) {
        return mainService.getUrlPreview(query);
    }

    /**
     * Api post new social feed post
     * @param model feed post model
     * @return observable holding base response with social feed
     */
    public Observable<BaseModel<SocialFeedDataModel>> postFeed(PostFeedRequestModel model) {
        return mainService.createSocialPost(model);
    }

    /**
     * Api fetches social channel by id
     * @param id channel id
     * @return observable model with social channel
     */
    public Observable<BaseModel<SocialChannelModel>> getSocialChannelById(int id) {
        return mainService.getSocialChannel(id);
    }

    /**
     * Api fetches content by id
     * @param id content id
     * @return observable model with content
     */
    public Observable<BaseModel<Content>> getContentById(String id) {
        return mainService.getContentById(id, new HashMap<>());
    }

    /**
     * Api fetches content details by id and params.
     * @param id content id
     * @param params query params
     * @return observable model with content
     */
    public Observable<BaseModel<Content>> fetchContent(String id, Map<String, String> params) {
        // A null map is replaced with an empty one; see getContentByParams.
        Map<String, String> queryParams = params == null ? new HashMap<>() : params;
        return mainService.getRecognition(id, queryParams);
    }

    /**
     * Api fetches content info by id and params.
     * @param id content id
     * @param params query params
     * @return observable model with content
     */
    public Observable<BaseModel<Content>> queryContent(String id, Map<String, String> params) {
        Map<String, String> queryParams = params == null ? new HashMap<>() : params;
        return mainService.getProduct(id, queryParams);
    }

    /**
     * Api fetches social feed by id and params.
     * @param id feed id
     * @param params query params
     * @return observable model with social feed
     */
    public Observable<BaseModel<SocialFeedDataModel>> getSocialFeed(String id, Map<String, String> params) {
        Map<String, String> queryParams = params == null ? new HashMap<>() : params;
        return mainService.getSocialPost(id, queryParams);
    }

    /**
     * Api fetches interaction by id and params.
     * @param id interaction id
     * @param params query params
     * @return observable model with interaction
     */
    public Observable<BaseModel<InteractionDetailsModel>> getInteractions(String id, Map<String, String> params) {
        Map<String, String> queryParams = params == null ? new HashMap<>() : params;
        return mainService.getSurvey(id, queryParams);
    }

    /**
     * Api fetches content list
     * @param flag request flag
     * @return observable model with list of contents
     */
    public Observable<BaseModel<List<Content>>> getContentsByFlag(boolean flag) {
        return mainService.getWishMilestones(flag);
    }

    /**
     * Api searches chat users
     * @param page pagination number
     * @param query search query
     * @return observable model with list of users
     */
    public Observable<BaseModel<List<UserData>>> getUsersByQuery(int page, String query) {
        // The page is passed after the query, the reverse of this method's parameter order.
        return mainService.searchChatUsers(query, page);
    }

    /**
     * Api fetches social feeds
     * @param params query params
     * @return observable model with list of social feeds
     */
    public Observable<BaseModel<List<SocialFeedDataModel>>> getSocialFeeds(Map<String, String> params) {
        return mainService.getSocialPosts(params);
    }

    /**
     * Api fetches content feed
     * @param page pagination number
     * @return observable model with list of contents
     */
    public Observable<BaseModel<List<Content>>> getContentsByType(int page) {
        return mainService.getBirthdayMilestones(page);
    }

    /**
     * Api fetches unified feed by params
     * @param params query params
     * @return observable model with list of feeds
     */
    public Observable<BaseModel<ArrayList<UnifiedFeed>>> getUnifiedFeeds(Map<String, Object> params) {
        return mainService.getUnifiedFeed(params);
    }

    /**
     * Api fetches user contents
     * @param id request id
     * @return observable model with list of contents
     */
    public Observable<BaseModel<List<Content>>> getContentsByAuthor(int id) {
        return mainService.getAnniversaryMilestones(id);
    }

    /**
     * Api searches group members
     * @param page pagination number
     * @param query search query
     * @return observable model with list of users
     */
    public Observable<BaseModel<List<UserData>>> getUsersByTag(int page, String query) {
        return mainService.searchUsers(query, page, null);
    }

    /**
     * Api fetches external share of content
     * @param id content id
     * @return observable model with external share
     */
    public Observable<BaseModel<ExternalShare>> getExternalShare(int id) {
        return mainService.shareContent(id);
    }

    /**
     * Api searches departments
     * @param page pagination number
     * @param query search query
     * @return observable model with list of departments
     */
    public Observable<BaseModel<List<Department>>> getDepartmentsByName(int page, String query) {
        // The query goes first and the page second, the reverse of this method's parameter order.
        return mainService.searchDepartments(query, page);
    }

    /**
     * Api searches recognition templets
     * @param code recognition content code
     * @param query search query
     * @return observable model with list of recognition templets
     */
    public Observable<BaseModel<List<RecognitionTemplet>>> getRecognitionTempletsByKey(int code, String query) {
        // Uses the same fixed value 13 as getRecognitionTemplets, so search and listing cover the
        // same set of templets.
        return mainService.searchRecognitionTypes(code, 13, query);
    }

    /**
     * Api fetches recognition contents
     * @param page pagination number
     * @return observable model with list of contents
     */
    public Observable<BaseModel<List<Content>>> getContents(int page) {
        // Uses the same fixed value 7 as the category content calls.
        return mainService.getContents(page, 7, 0, 0, null);
    }

    /**
     * Api fetches categories
     * @param type category type
     * @return observable model with list of categories
     */
    public Observable<BaseModel<List<Category>>> getCategories(int type) {
        return mainService.getContentCategories(type);
    }

    /**
     * Api fetches query result
     * @param query search query
     * @param page pagination number
     * @return observable model with query result
     */
    public Observable<BaseModel<ArrayList<UnifiedFeed>>> getQueryResult(String query, int page) {
        GlobalSearchRequestModel request = new GlobalSearchRequestModel();
        request.setSearch(query);
        request.setOffset(page);
        return mainService.searchUnifiedFeed(request);
    }

    /**
     * Api fetches reward claim by id
     * @param id claim id
     * @return observable model with reward claim
     */
    public Observable<BaseModel<RewardClaim>> getRewardClaim(int id) {
        return mainService.getRewardClaim(id);
    }

    /**
     * Api searches recipients
     * @param query search query
     * @param page pagination number
     * @return observable model with list of users
     */
    public Observable<BaseModel<List<UserData>>> searchRecipients(String query, int page) {
        return mainService.searchRecognitionUsers(query, page);
    }

    /**
     * Api posts comment
     * @param id content id
     * @param commentRequest comment request
     * @return observable model with comment
     */
    public Observable<BaseModel<Comment>> postComment(int id, CommentRequest commentRequest) {
        return mainService.postComment(id, commentRequest);
    }

    /**
     * Api runs global search
     * @param model search request
     * @return observable model with list of feeds
     */
    public Observable<BaseModel<ArrayList<UnifiedFeed>>> globalSearch(GlobalSearchRequestModel model) {
        return mainService.searchUnifiedFeed(model);
    }

    /**
     * Api searches locations
     * @param page pagination number
     * @param query search query
     * @param params query params
     * @return observable model with list of locations
     */
    public Observable<BaseModel<List<Location>>> getLocationsByName(int page, String query, Map<String, String> params) {
        // The query is passed before the page, the reverse of this method's parameter order.
        return mainService.searchLocations(query, page, params);
    }

    /**
     * Api fetches reward by id and params
     * @param id reward id
     * @param params query params
     * @return observable model with reward
     */
    public Observable<BaseModel<Reward>> getReward(String id, Map<String, String> params) {
        Map<String, String> queryParams = params == null ? new HashMap<>() : params;
        return mainService.getReward(id, queryParams);
    }

    /**
     * Api fetches interactions
     * @param params query params
     * @return observable model with list of interactions
     */
    public Observable<BaseModel<ArrayList<InteractionDetailsModel>>> getInteractionDetailsList(Map<String, String> params) {
        return mainService.getForms(params);
    }

    /**
     * Api searches contents
     * @param page pagination number
     * @param query search query
     * @return observable model with list of contents
     */
    public Observable<BaseModel<List<Content>>> searchContents(int page, String query) {
        // Uses the same fixed value 3 as getFilteredContentPage.
        return mainService.searchContentsByType(3, page, query);
    }

    /**
     * Api searches recognition users
     * @param page pagination number
     * @param query search query
     * @return observable model with list of users
     */
    public Observable<BaseModel<List<UserData>>> getUsersKind(int page, String query) {
        return mainService.searchRecognitionUsers(query, page);
    }

    /**
     * Api updates social channel
     * @param id channel id
     * @param request channel request
     * @return observable model with social channel
     */
    public Observable<BaseModel<SocialChannelModel>> updateChannelSubscription(int id, StatusModel request) {
        return mainService.requestJoinChannel(id, request);
    }

    /**
     * Api flags social post
     * @param id post id
     * @param flagRequest request model
     * @return observable model with social feed
     */
    public Observable<BaseModel<SocialFeedDataModel>> reportContent(int id, FlagRequest flagRequest) {
        return mainService.flagSocialPost(id, flagRequest);
    }

    /**
     * Api flags user
     * @param id user id
     * @param flagRequest request model
     * @return observable model with user data
     */
    public Observable<BaseModel<UserData>> flagUser(int id, FlagRequest flagRequest) {
        return mainService.flagUser(id, flagRequest);
    }

    /**
     * Api fetches contents by filter
     * @param params filter params
     * @return observable model with list of contents
     */
    public Observable<BaseModel<ArrayList<Content>>> getContentList(Map<String, Object> params) {
        return mainService.getFeaturedUnifiedFeed(params);
    }

    /**
     * Api updates social post
     * @param id post id
     * @param request feed request
     * @return observable model with social feed
     */
    public Observable<BaseModel<SocialFeedDataModel>> updateSocialPost(int id, PostFeedRequestModel request) {
        return mainService.updateSocialPost(id, request);
    }

    /**
     * Api fetches user by id and params
     * @param id user id
     * @param params query params
     * @return observable model with user data
     */
    public Observable<BaseModel<UserData>> getUserByParams(String id, Map<String, String> params) {
        Map<String, String> queryParams = params == null ? new HashMap<>() : params;
        return mainService.getUser(id, queryParams);
    }

    /**
     * Api searches users with filter
     * @param page pagination number
     * @param query search query
     * @param filter filter value
     * @return observable model with list of users
     */
    public Observable<BaseModel<List<UserData>>> getUsersByFilter(int page, String query, String filter) {
        return mainService.searchUsers(query, page, filter);
    }

    /**
     * Api fetches contents page
     * @param id content id
     * @param page pagination number
     * @param query search query
     * @return observable model with list of contents
     */
    public Observable<BaseModel<List<Content>>> getContentsByIds(int id, int page, String query) {
        return mainService.getFeaturedContent(id, page, query);
    }

    /**
     * Api edits social feed post
     * @param id post id
     * @param model feed post model
     * @return observable model with social feed
     */
    public Observable<BaseModel<SocialFeedDataModel>> updateFeed(Integer id, PostFeedRequestModel model) {
        return mainService.updateSocialPost(id, model);
    }

    /**
     * Api submits Rsvp for event.
     * @param id contentId
     * @param rsvpRequest request model holding action
     * @return observable model with attendee
     */
    public Observable<BaseModel<Attendee>> rsvpEvent(int id, RsvpRequest rsvpRequest) {
        return mainService.rsvpEvent(id, rsvpRequest);
    }

    /**
     * Api searches users in segment
     * @param id segment id
     * @param query search query
     * @param page pagination number
     * @return observable model with list of users
     */
    public Observable<BaseModel<List<UserData>>> getReportees(Integer id, String query, int page) {
        return mainService.getReportees(id, query, page);
    }

    /**
     * Uploads attachments on upload service
     * @param file multipart parts
     * @param type upload type
     * @return call with response body
     */
    public retrofit2.Call<ResponseBody> uploadFileWithName(List<MultipartBody.Part> file, String type) {
        // Goes through uploadService, like uploadFiles.
        return uploadService.uploadRoomAttachment(file, type);
    }

    /**
     * Uploads multipart request on main service
     * @param parts request body parts
     * @param file multipart parts
     * @return call with response body
     */
    public retrofit2.Call<ResponseBody> uploadMultipart(Map<String, RequestBody> parts, List<MultipartBody.Part> file) {
        // Goes through mainService; the named parts and the file parts are sent together in one
        // request.
        return mainService.uploadMedia(parts, file);
    }

    /**
     * Api fetches domain for legacy app key
     * @param model legacy key request
     * @return observable model with domain model
     */
    public Observable<BaseModel<DomainModel>> requestLegacyAppKey(LegacyAppKeyRequestModel model) {
        // Goes through authService, like getDomain.
        return authService.updateLegacyAppKey(model);
    }

    /**
     * Api changes password
     * @param model change password request
     * @return observable holding base model
     */
    public Observable<BaseModel> changePassword(ChangePasswordRequestModel model) {
        return mainService.resetPassword(model);
    }

    /**
     * Featured recognitions of a source (the first, unpaged load of a recognition menu).
     */
    public Observable<BaseModel<List<Content>>> getContentsByGroup(int source) {
        return mainService.getFeaturedRecognitions(7, source);
    }

    /**
     * Featured products of a source and categories (the first, unpaged load of a product menu).
     */
    public Observable<BaseModel<List<Content>>> getContentsByKind(int source, String categoryIds) {
        return mainService.getFeaturedProducts(3, source, categoryIds);
    }

    /**
     * Resolves a legacy deep link (type and id) to its content.
     */
    public Observable<BaseModel<DeepLinkResult>> getStatus(String type, int id) {
        return mainService.getLegacyContent(type, id);
    }

    /**
     * Users found by name, for mentions and the user picker.
     */
    public Observable<BaseModel<List<UserData>>> getUsersByName(String name, int page) {
        return mainService.getUserSocialPosts(name, page);
    }

    /**
     * Reportees of a user, found by name.
     */
    public Observable<BaseModel<List<UserData>>> getUsersByIdAndName(Integer userId, String name, int page) {
        return getReportees(userId, name, page);
    }

    /**
     * Likes or unlikes a social post.
     */
    public Observable<BaseModel<SocialFeedDataModel>> updateFeedLike(int id, LikeStatus likeStatus) {
        return mainService.likeFeedContent(id, likeStatus);
    }

    public Observable<BaseModel<SocialFeedDataModel>> likeContent(int id, LikeStatus likeStatus) {
        return updateFeedLike(id, likeStatus);
    }
}
