package app.api;

import app.sdk.channel.SocialChannelRequest;

import app.sdk.feed.request.SocialFeedRequest;

import app.sdk.model.QueryResult;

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

import e.a.m_2;

import j.D;
import j.M;
import j.P;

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
            mainService = RetrofitManager.getInstance().getAppRetrofit().a(HubApiService.class);
            uploadService = RetrofitManager.getInstance().getLongRetrofit().a(HubApiService.class);
            authService = RetrofitManager.getInstance().getPublicRetrofit().a(HubApiService.class);
            keyService = RetrofitManager.getInstance().getRootRetrofit().a(HubApiService.class);
            chatService = RetrofitManager.getInstance().getApiRetrofit().a(HubApiService.class);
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
    public m_2<BaseModel> initializeApp() {
        // Headers are read from ApiHeaders at call time, so they reflect the bearer token,
        // language, device and tenant current when the observable is created.
        return authService.logout(ApiHeaders.getBearerAuth(), ApiHeaders.getLanguage(), ApiHeaders.getDeviceId(), ApiHeaders.getDeviceType(), ApiHeaders.getTenant());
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
    public m_2<BaseModel<UserData>> getCurrentUser() {
        return mainService.getEditProfile();
    }


    /**
     * Api fetches user info by query.
     * @param query user query
     * @return observable model with user data.
     */
    public m_2<BaseModel<UserData>> getUserByEmail(String query) {
        // The query string is passed through unchanged as the only argument.
        return mainService.updateLanguage( query);
    }

    /**
     * Api fetches all recognition categories
     * @param code recognition content code
     * @return observable model with list of recognition templets
     */
    public m_2<BaseModel<List<RecognitionTemplet>>> getRecognitionTemplets(int code) {
        // The second argument is fixed at 13 for every recognition templet fetch;
        // searchRecognitionTemplets passes the same value.
        return mainService.getRecognitionTypes(code, 13);
    }
    /**
     * Api fetches recognition category by id
     * @param code recognition category code
     * @return observable model with single recognition category
     */
    public m_2<BaseModel<RecognitionTemplet>> getRecognitionTemplet(int code) {
        return mainService.getRecognitionType( code);
    }

    /**
     * Api fetches recognition category contents
     * @param id category id
     * @return observable model with list of contents
     */
    public m_2<BaseModel<List<Content>>> getReCategoryContents(int id) {
        // The second argument is fixed at 7; getCategoryContents and getRecognitionContents use
        // the same value.
        return mainService.getMilestones( id, 7);
    }

    /**
     * Api fetches content by id
     * @param id contentId
     * @return observable model with a milestone content
     */
    public m_2<BaseModel<Content>> getContentByCode(String id) {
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
    public m_2<BaseModel<List<Content>>> getContentsByPage(int id, int page, int size, int type, String additionUrl) {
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
    public m_2<BaseModel<List<Content>>> getFilteredContents(int id, int page, int size, String additionUrl, String filter) {
        return mainService.getUserRecognitions(filter, id, page, size, additionUrl);
    }

    /**
     * Api fetches apps recognition config.
     * @return observable model with recognition config
     */
    public m_2<BaseModel<RecognitionConfig>> getRecognitionConfig() {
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
    public m_2<BaseModel<List<Content>>> getFilteredContentPage(int id, int page, int size, String additionUrl) {
        // The second argument is fixed at 3; searchContents uses the same value.
        return mainService.getProducts(id, 3, page, size, additionUrl);
    }

    /**
     * Api fetches single content by id or additional params.
     * @param id contentId
     * @param params content params map
     * @return observable model with single content
     */
    public m_2<BaseModel<Content>> getContentByParams(String id, Map<String, String> params) {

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
    public m_2<BaseModel<List<Comment>>> getContentComments(int id, int page) {
        return mainService.getContentComments(id, page);
    }


    /**
     * Api flags comment
     * @param id comment id
     * @param flagRequest request model
     * @return observable model with comment
     */
    public m_2<BaseModel<Comment>> flagComment(int id, FlagRequest flagRequest) {
        return mainService.flagComment(id, flagRequest);
    }

    /**
     * Api flags content
     * @param id content id
     * @param flagRequest request model
     * @return observable model with content
     */
    public m_2<BaseModel<Content>> flagContent(int id, FlagRequest flagRequest) {
        return mainService.flagContent(id, flagRequest);
    }

    /**
     * Api likes content
     * @param id contentId
     * @param likeReq like request model
     * @return observable model with content
     */
    public m_2<BaseModel<Content>> likeContent(int id, LikeRequest likeReq) {
        return mainService.likeContent(id, likeReq);
    }

    /**
     * Api fetches user list of who liked content
     * @param id contentId
     * @param page pagination number
     * @return observable model with list of users
     */
    public m_2<BaseModel<List<UserData>>> getUsersInGroup(int id, int page) {
        return mainService.getContentLikes(id, page);
    }

    /**
     * Api posts content.
     * @param postRequest content request model
     * @return observable model with content
     */
    public m_2<BaseModel<Content>> postContent(ContentPostRequest postRequest) {
        return mainService.postContent(postRequest);
    }

    /**
     * Api fetches search users by name or email query
     * @param query query for pagination
     * @param page pagination number
     * @return observable model with list of users
     */
    public m_2<BaseModel<List<UserData>>> searchUsers(String query, int page) {
        // The page is boxed to an Integer to match the service parameter type; the query goes
        // first, which is the reverse of this method's parameter order.
        return mainService.getFormUsers(query, Integer.valueOf(page));
    }

    /**
     * Api fetches app departments
     * @param page pagination number
     * @return observable model with list of departments
     */
    public m_2<BaseModel<List<Department>>> getDepartments(int page) {
        return mainService.getDepartments(page);
    }

    /**
     * Api for recognition post new post
     * @param postRequest content request model
     * @return observable model with content
     */
    public m_2<BaseModel<Content>> publishContent(ContentPostRequest postRequest) {
        return mainService.postRecognition(postRequest);
    }

    /**
     * Uploads media on main service
     * @param file multipart parts
     * @return call with response body
     */
    public m.b_2<P> uploadMedia(List<D.b_2> file) {
        // Returns a call rather than an observable, so the caller must enqueue or execute it; uses
        // mainService, unlike uploadFiles.
        return mainService.uploadUserMedia(file);
    }

    /**
     * Uploads files on upload service
     * @param file multipart parts
     * @return call with response body
     */
    public m.b_2<P> uploadFiles(List<D.b_2> file) {
        // Sent through uploadService, so it uses the long retrofit configuration.
        return uploadService.uploadRoomImage(file);
    }




    /**
     * Api fetches apps custom style.
     * @return observable model with App Style
     */
    public m_2<BaseModel<AppStyle>> getAppStyle() {
        return mainService.getAppStyle();
    }

    /**
     * Api fetches apps custom permission.
     * @return observable model with list of permissions
     */
    public m_2<BaseModel<AppPermissions>> getAppPermissions() {
        return mainService.getAppPermissions();
    }

    /**
     * Api fetches apps custom menu.
     * @return observable model with App Menus
     */
    public m_2<BaseModel<ArrayList<AppMenu>>> getAppMenus() {
        return mainService.getMenu();
    }

    /**
     * Api fetches apps custom language.
     * @return observable model with list of languages
     */
    public m_2<BaseModel<List<Language>>> getLanguages() {
        return mainService.getHubLanguages();
    }

    /**
     * Api fetches notifications
     * @return observable model with list of app notifications
     */
    public m_2<BaseModel<ArrayList<Notification>>> getNotifications(int id) {
        return mainService.getNotifications( id);
    }


    /**
     * Api fetches app updates
     * @param version version name
     * @return observable model with app update data.
     */
    public m_2<BaseModel<AppUpdateData>> getAppUpdate(String version) {
        return mainService.getAppUpdate(version);
    }

    /**
     * Api fetches app domain
     * @param domain domain link
     * @return observable model with domain model.
     */
    public m_2<BaseModel<DomainModel>> getDomain(String domain) {
        // Uses authService because the domain is looked up before the user is signed in.
        return authService.getDomain(domain);
    }

    /**
     * Api fetches appHub
     * @return observable model with appHub model.
     */
    public m_2<BaseModel<AppHub>> getAppHub(String domain) {
        return mainService.getHub(domain);
    }


    /**
     * Api fetches menu badge counts
     * @return observable model with list of badge counts
     */
    public m_2<BaseModel<ArrayList<AppMenuBadgeCount>>> getAppMenuBadgeCounts() {
        return mainService.getMenuBadges();
    }


    /**
     * Api requests key on key service
     * @param keyRequestModel key request model
     * @return observable holding base model
     */
    public m_2<BaseModel> requestApiKey(RequestKeyModel keyRequestModel) {
        // The only call that goes through keyService.
        return keyService.requestApiKey(keyRequestModel);
    }


    /**
     * Api fetches leaderboard data
     * @return observable model with leaderboard config
     */
    public m_2<BaseModel<ArrayList<LeaderboardModel>>> getLeaderboards() {
        return mainService.getLeaderboard();
    }


    /**
     * Api fetches locations
     * @param page pagination number
     * @return observable model with list of locations
     */
    public m_2<BaseModel<List<Location>>> getLocations(int page, Map<String, String> params) {
        return mainService.getLocations(page, params);
    }

    /**
     * Api fetches form by id
     * @param id form id
     * @return observable model with form model
     */
    public m_2<BaseModel<InteractionDetailsModel>> getForm(int id) {
        return mainService.getForm(id);
    }

    /**
     * Api fetches form summary by id
     * @param id form id
     * @return observable model with form model
     */
    public m_2<BaseModel<InteractionDetailsModel>> getFormSummary(int id) {
        return mainService.getFormSummary(id);
    }

    /**
     * Api fetches interaction for submission
     * @param page first request value
     * @param id second request value
     * @return observable model with form model
     */
    public m_2<BaseModel<InteractionDetailsModel>> getInteractionResult(int page, int id) {

        return mainService.getFormForSubmission(page, id);
    }

    /**
     * Api fetches location by id
     * @param id location id
     * @return observable model with location
     */
    public m_2<BaseModel<Location>> getLocation(int id) {
        return mainService.getLocation(id);
    }

    /**
     * Api fetches form submissions by id.
     * @param id form id
     * @return observable model with list of form submissions
     */
    public m_2<BaseModel<List<SubmissionModel>>> getSubmissions(int id, Map<String, String> params) {
        return mainService.getFormSubmissions(id, params);
    }





    /**
     * Api fetches unified user feed.
     * @return observable model with list of feeds
     */
    public m_2<BaseModel<ArrayList<UnifiedFeed>>> getUnifiedFeed(int id, int page, int size) {
        return mainService.getUserPosts(id, page, size);
    }


    /**
     * Api fetches notification details by id
     * @param id notification id
     * @param page pagination number
     * @return observable model with notification details
     */
    public m_2<BaseModel<NotificationDetails>> getNotificationDetails(int id, int page) {
        return mainService.getNotificationFeed(id, page);
    }



    /**
     * Api fetches event attendees
     * @param locationId location id
     * @return list of attendees
     */
    public m_2<BaseModel<List<Attendee>>> getAttendees(int locationId, int pageNo, int pageCount) {
        return mainService.getEventAttendees(locationId, pageNo, pageCount);
    }


    /**
     * Api for user leaderboard
     * @param id form id, -1 for the user leaderboard
     * @param pageNo pagination number
     * @param pageCount content size
     * @return observable model with user leaderboard
     */
    public m_2<BaseModel<UserLeaderboard>> getUserLeaderboard(int id, int pageNo, int pageCount) {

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
    public m_2<BaseModel<SegmentLeaderboard>> getSegmentLeaderboard(int id, int page) {
        return mainService.getSegmentLeaderboard(id, page);
    }
    /**
     * Api fetches notification and chat counts
     * @return observable holding base model with Notification Chat Count
     */
    public m_2<BaseModel<NotificationChatCount>> getChatCount() {
        return mainService.getNotificationCount();
    }

    /**
     * Api fetches notification permission requests
     * @return observable holding base model with Notification Permission Request Model
     */
    public m_2<BaseModel<NotificationPermissionRequestModel>> getNotificationPermissions() {
        return mainService.getNotificationPermission();
    }


    /**
     * Api edits user profile
     * @param editProfileRequestModel request model
     * @return observable holding base model with user data
     */
    public m_2<BaseModel<UserData>> editProfile(EditProfileRequestModel editProfileRequestModel) {
        return mainService.editProfile(editProfileRequestModel);
    }

    /**
     * Api registers fcm token
     * @param requestModel request model holding fcm token
     * @return observable holding base model
     */
    public m_2<BaseModel<Object>> registerFCMToken(RegisterTokenRequestModel requestModel) {
        return mainService.registerFCMToken(requestModel);
    }

    /**
     * Api sends fcm token request
     * @param requestModel request model holding fcm token
     * @return observable holding base model
     */
    public m_2<BaseModel<Object>> updateFCMToken(RegisterTokenRequestModel requestModel) {
        return mainService.updateFCMToken(requestModel);
    }


    /**
     * Api fetches social channels
     * @param params query params
     * @return observable model with list of social channels
     */
    public m_2<BaseModel<ArrayList<SocialChannelModel>>> getSocialChannels(HashMap<String, Object> params) {
        return mainService.getSocialChannels(params);
    }

    /**
     * Get Social Feed Details
     * @param id contentId
     * @return SocialFeedDataModel
     */
    public m_2<BaseModel<SocialFeedDataModel>> getSocialFeedDetails(int id) {
        // The id is forwarded unchanged as the only argument.
        return mainService.deleteSocialPost(id);
    }

    /**
     * Get Social Channel Details
     */
    public m_2<BaseModel<SocialChannelDataModel>> getSocialChannel(int id) {
        return mainService.getSocialChannelDetails(id);
    }

    /**
     * Updates access token on auth service
     * @param requestModel request model
     * @return observable holding base model with update access token response
     */
    public m_2<BaseModel<UpdateAccessTokenResponseModel>> updateAccessToken(@m.b.a_2 UpdateAccessTokenRequestModel requestModel, String authorization,
            String tenant) {
        // The third header argument is always the literal "a"; the caller supplies only the
        // authorization and tenant values.
        return authService.updateAccessToken(requestModel, authorization, "a", tenant);
    }

    /**
     * Api fetches user groups
     * @param params query params
     * @return observable model with user groups
     */
    public m_2<BaseModel<ArrayList<UserGroupModel>>> getUserGroups(@m.b.s HashMap<String, Object> params) {
        // The params map is forwarded as is; no null check is made here, unlike the map-taking
        // content lookups.
        return mainService.getSelectUserGroups(params);
    }

    /**
     * Api fetches paginated category contents
     * @return observable model with list of contents
     */
    public m_2<BaseModel<List<Content>>> getCategoryContents(int id, int page, int size) {
        return mainService.getRecognitions(id, 7, page, size);
    }


    /**
     * Api deletes content comment
     * @param cId commentId
     * @return observable model result
     */
    public m_2<BaseModel<DeletedComment>> deleteContentComment(int cId) {
        return mainService.deleteContentComment(cId);
    }

    /**
     * Tracks user activities
     * @param activityTrackerRequests activityTrackerRequests
     * @return ActivityTracker
     */
    public m_2<BaseModel<List<ActivityTracker>>> trackActivities(ArrayList<ActivityTrackerRequest> activityTrackerRequests) {
        // Device id and type are read from ApiHeaders when this call is made and sent alongside
        // the batch.
        return mainService.postUserActivity(activityTrackerRequests, ApiHeaders.getDeviceId(), ApiHeaders.getDeviceType());
    }

    /**
     * Api fetches translation
     * @param id item id
     * @param params query params
     * @return observable holding base response with translation
     */
    public m_2<BaseModel<Translation>> updateTranslation(int id, Map<String, String> params) {
        return mainService.updateTranslation(id, params);
    }

    /**
     * Api updates notification permission of current user
     * @param requestModel request model holding type
     * @return observable holding base response with request model
     */
    public m_2<BaseModel<NotificationPermissionRequestModel>> updateNotificationPermission(NotificationPermissionRequestModel requestModel) {
        return mainService.updateNotificationPermission(requestModel);
    }


    /**
     * Api submits form  result
     * @param interactionId interactionId
     * @param surveySubmission survey submission
     * @return observable model result
     */
    public m_2<BaseModel<SurveyResultModel>> submitForm(int interactionId, SurveySubmissionModel surveySubmission) {
        return mainService.postFormResult(interactionId, surveySubmission);
    }

    /**
     * Api submits poll result
     * @param request poll request
     * @return observable model result
     */
    public m_2<BaseModel<PollResponse>> submitPollResult(PollRequest request) {
        return mainService.postPollResponse(request);
    }


    /**
     * Api fetches rewards
     * @param page pagination number
     * @return list of rewards
     */
    public m_2<BaseModel<ArrayList<Reward>>> getRewards(int page) {
        return mainService.getRewards(page);
    }

    /**
     * Api fetches user reward claims
     * @param page pagination number
     * @return list of reward claims
     */
    public m_2<BaseModel<ArrayList<RewardClaim>>> getUserRewards(int page) {
        return mainService.getUserRewards(page);
    }

    /**
     * Api tracks notifications.
     * @param notificationTrackers notification tracker list
     * @return observable holding base model with notification trackers
     */
    public m_2<BaseModel<List<NotificationTracker>>> trackNotifications(ArrayList<NotificationTrackerRequest> notificationTrackers) {
        return mainService.markNotificationsViewed(notificationTrackers);
    }

    /**
     * Api fetches app referral
     * @return observable holding base model with app referral
     */
    public m_2<BaseModel<AppReferral>> getAppReferral() {
        return mainService.getAppReferral();
    }

    /**
     * Api deletes notifications
     * @param req delete request
     * @return observable holding base model with delete result
     */
    public m_2<BaseModel<NotificationDeleteResult>> deleteNotification(NotificationDeleteRequestModel req) {
        return mainService.deleteNotification(req);
    }

    /**
     * Api claims reward
     * @param request claim request
     * @return observable holding base response with reward
     */

    public m_2<BaseModel<Reward>> claimReward(ClaimRewardRequest request) {
        return mainService.claimReward(request);
    }


    /**
     * Api fetches terms of service
     * @return observable holding base model with terms of service
     */
    public m_2<BaseModel<AppTermsOfService>> getAppTermsOfService() {
        return mainService.getTermsOfService();
    }

    /**
     * Api fetches terms of service by id
     * @param id terms id
     * @return observable holding base model with terms of service
     */
    public m_2<BaseModel<AppTermsOfService>> getAppTermsOfServiceById(int id) {
        // The id is forwarded unchanged as the only argument.
        return mainService.acceptTermsOfService(id);
    }

    /**
     * Api fetches Url Preview
     * @param query query query string
     * @return observable holding base response with link preview object
     */
    public m_2<BaseModel<UrlPreview>> getUrlPreview(String query) {
        return mainService.getUrlPreview(query);
    }

    /**
     * Api post new social feed post
     * @param model feed post model
     * @return observable holding base response with social feed
     */
    public m_2<BaseModel<SocialFeedDataModel>> postSocialFeedPost(PostFeedRequestModel model) {
        return mainService.postFeedPost(model);
    }

    /**
     * Api fetches social channel by id
     * @param id channel id
     * @return observable model with social channel
     */
    public m_2<BaseModel<SocialChannelModel>> getSocialChannelInfo(int id) {
        return mainService.getSocialChannelInfo(id);
    }

    /**
     * Api fetches content by id
     * @param id content id
     * @return observable model with content
     */
    public m_2<BaseModel<Content>> getContent(String id) {
        return mainService.getContent(id);
    }

    /**
     * Api fetches content details by id and params.
     * @param id content id
     * @param params query params
     * @return observable model with content
     */
    public m_2<BaseModel<Content>> getContentDetails(String id, Map<String, String> params) {
        // A null map is replaced with an empty one; see getContentByParams.
        Map<String, String> queryParams = params == null ? new HashMap<>() : params;
        return mainService.getContentDetails(id, queryParams);
    }

    /**
     * Api fetches content info by id and params.
     * @param id content id
     * @param params query params
     * @return observable model with content
     */
    public m_2<BaseModel<Content>> getContentInfo(String id, Map<String, String> params) {
        Map<String, String> queryParams = params == null ? new HashMap<>() : params;
        return mainService.getContentInfo(id, queryParams);
    }

    /**
     * Api fetches social feed by id and params.
     * @param id feed id
     * @param params query params
     * @return observable model with social feed
     */
    public m_2<BaseModel<SocialFeedDataModel>> getSocialFeedByParams(String id, Map<String, String> params) {
        Map<String, String> queryParams = params == null ? new HashMap<>() : params;
        return mainService.getSocialFeedById(id, queryParams);
    }

    /**
     * Api fetches interaction by id and params.
     * @param id interaction id
     * @param params query params
     * @return observable model with interaction
     */
    public m_2<BaseModel<InteractionDetailsModel>> getInteractionByParams(String id, Map<String, String> params) {
        Map<String, String> queryParams = params == null ? new HashMap<>() : params;
        return mainService.getInteractionById(id, queryParams);
    }

    /**
     * Api fetches content list
     * @param flag request flag
     * @return observable model with list of contents
     */
    public m_2<BaseModel<List<Content>>> getContentList(boolean flag) {
        return mainService.getContentList(flag);
    }

    /**
     * Api searches chat users
     * @param page pagination number
     * @param query search query
     * @return observable model with list of users
     */
    public m_2<BaseModel<List<UserData>>> searchChatUsers(int page, String query) {
        // The page is boxed and passed after the query, the reverse of this method's parameter
        // order.
        return mainService.searchChatUsers(query, Integer.valueOf(page));
    }

    /**
     * Api fetches social feeds
     * @param params query params
     * @return observable model with list of social feeds
     */
    public m_2<BaseModel<List<SocialFeedDataModel>>> getSocialFeeds(Map<String, String> params) {
        return mainService.getSocialFeeds(params);
    }

    /**
     * Api fetches content feed
     * @param page pagination number
     * @return observable model with list of contents
     */
    public m_2<BaseModel<List<Content>>> getContentFeed(int page) {
        return mainService.getContentFeed(page);
    }

    /**
     * Api fetches unified feed by params
     * @param params query params
     * @return observable model with list of feeds
     */
    public m_2<BaseModel<ArrayList<UnifiedFeed>>> getUnifiedFeedByParams(Map<String, Object> params) {
        return mainService.getFilteredUnifiedFeed(params);
    }

    /**
     * Api fetches user contents
     * @param id request id
     * @return observable model with list of contents
     */
    public m_2<BaseModel<List<Content>>> getUserContents(int id) {
        return mainService.getUserContents(id);
    }

    /**
     * Api searches group members
     * @param page pagination number
     * @param query search query
     * @return observable model with list of users
     */
    public m_2<BaseModel<List<UserData>>> searchGroupMembers(int page, String query) {
        return mainService.searchGroupMembers(query, Integer.valueOf(page));
    }

    /**
     * Api fetches external share of content
     * @param id content id
     * @return observable model with external share
     */
    public m_2<BaseModel<ExternalShare>> getExternalShare(int id) {
        return mainService.getExternalShare(id);
    }

    /**
     * Api searches departments
     * @param page pagination number
     * @param query search query
     * @return observable model with list of departments
     */
    public m_2<BaseModel<List<Department>>> searchDepartments(int page, String query) {
        // The query goes first and the page second, the reverse of this method's parameter order.
        return mainService.searchDepartments(query, page);
    }

    /**
     * Api searches recognition templets
     * @param code recognition content code
     * @param query search query
     * @return observable model with list of recognition templets
     */
    public m_2<BaseModel<List<RecognitionTemplet>>> searchRecognitionTemplets(int code, String query) {
        // Uses the same fixed value 13 as getRecognitionTemplets, so search and listing cover the
        // same set of templets.
        return mainService.searchRecognitionTypes(code, 13, query);
    }

    /**
     * Api fetches recognition contents
     * @param page pagination number
     * @return observable model with list of contents
     */
    public m_2<BaseModel<List<Content>>> getRecognitionContents(int page) {
        // Uses the same fixed value 7 as the category content calls.
        return mainService.getContentsByType(7, page);
    }

    /**
     * Api fetches categories
     * @param type category type
     * @return observable model with list of categories
     */
    public m_2<BaseModel<List<Category>>> getCategories(int type) {
        return mainService.getCategories(type);
    }

    /**
     * Api fetches query result
     * @param query search query
     * @param page pagination number
     * @return observable model with query result
     */
    public m_2<BaseModel<QueryResult>> getQueryResult(String query, int page) {
        return mainService.getQueryResult(query, page);
    }

    /**
     * Api fetches reward claim by id
     * @param id claim id
     * @return observable model with reward claim
     */
    public m_2<BaseModel<RewardClaim>> getRewardClaim(int id) {
        return mainService.getRewardClaim(id);
    }

    /**
     * Api searches recipients
     * @param query search query
     * @param page pagination number
     * @return observable model with list of users
     */
    public m_2<BaseModel<List<UserData>>> searchRecipients(String query, int page) {
        return mainService.searchRecipients(query, Integer.valueOf(page));
    }

    /**
     * Api posts comment
     * @param id content id
     * @param commentRequest comment request
     * @return observable model with comment
     */
    public m_2<BaseModel<Comment>> postComment(int id, CommentRequest commentRequest) {
        return mainService.postComment(id, commentRequest);
    }

    /**
     * Api runs global search
     * @param model search request
     * @return observable model with list of feeds
     */
    public m_2<BaseModel<ArrayList<UnifiedFeed>>> globalSearch(GlobalSearchRequestModel model) {
        return mainService.globalSearch(model);
    }

    /**
     * Api searches locations
     * @param page pagination number
     * @param query search query
     * @param params query params
     * @return observable model with list of locations
     */
    public m_2<BaseModel<List<Location>>> searchLocations(int page, String query, Map<String, String> params) {
        // The query is passed before the page, the reverse of this method's parameter order.
        return mainService.searchLocations(query, page, params);
    }

    /**
     * Api fetches reward by id and params
     * @param id reward id
     * @param params query params
     * @return observable model with reward
     */
    public m_2<BaseModel<Reward>> getRewardByParams(String id, Map<String, String> params) {
        Map<String, String> queryParams = params == null ? new HashMap<>() : params;
        return mainService.getRewardById(id, queryParams);
    }

    /**
     * Api fetches interactions
     * @param params query params
     * @return observable model with list of interactions
     */
    public m_2<BaseModel<ArrayList<InteractionDetailsModel>>> getInteractions(Map<String, String> params) {
        return mainService.getInteractions(params);
    }

    /**
     * Api searches contents
     * @param page pagination number
     * @param query search query
     * @return observable model with list of contents
     */
    public m_2<BaseModel<List<Content>>> searchContents(int page, String query) {
        // Uses the same fixed value 3 as getFilteredContentPage.
        return mainService.searchContentsByType(3, page, query);
    }

    /**
     * Api searches recognition users
     * @param page pagination number
     * @param query search query
     * @return observable model with list of users
     */
    public m_2<BaseModel<List<UserData>>> searchRecognitionUsers(int page, String query) {
        return mainService.searchRecognitionUsers(query, Integer.valueOf(page));
    }

    /**
     * Api updates social channel
     * @param id channel id
     * @param request channel request
     * @return observable model with social channel
     */
    public m_2<BaseModel<SocialChannelModel>> updateSocialChannel(int id, SocialChannelRequest request) {
        return mainService.updateSocialChannel(id, request);
    }

    /**
     * Api flags social post
     * @param id post id
     * @param flagRequest request model
     * @return observable model with social feed
     */
    public m_2<BaseModel<SocialFeedDataModel>> flagSocialPost(int id, FlagRequest flagRequest) {
        return mainService.flagSocialPost(id, flagRequest);
    }

    /**
     * Api flags user
     * @param id user id
     * @param flagRequest request model
     * @return observable model with user data
     */
    public m_2<BaseModel<UserData>> flagUser(int id, FlagRequest flagRequest) {
        return mainService.flagUser(id, flagRequest);
    }

    /**
     * Api fetches contents by filter
     * @param params filter params
     * @return observable model with list of contents
     */
    public m_2<BaseModel<ArrayList<Content>>> getContentsByFilter(Map<String, Object> params) {
        return mainService.getContentsByFilter(params);
    }

    /**
     * Api updates social post
     * @param id post id
     * @param request feed request
     * @return observable model with social feed
     */
    public m_2<BaseModel<SocialFeedDataModel>> updateSocialPost(int id, SocialFeedRequest request) {
        return mainService.updateSocialPost(id, request);
    }

    /**
     * Api fetches user by id and params
     * @param id user id
     * @param params query params
     * @return observable model with user data
     */
    public m_2<BaseModel<UserData>> getUserByParams(String id, Map<String, String> params) {
        Map<String, String> queryParams = params == null ? new HashMap<>() : params;
        return mainService.getUserById(id, queryParams);
    }

    /**
     * Api searches users with filter
     * @param page pagination number
     * @param query search query
     * @param filter filter value
     * @return observable model with list of users
     */
    public m_2<BaseModel<List<UserData>>> searchFilteredUsers(int page, String query, String filter) {
        return mainService.searchFilteredUsers(query, Integer.valueOf(page), filter);
    }

    /**
     * Api fetches contents page
     * @param id content id
     * @param page pagination number
     * @param query search query
     * @return observable model with list of contents
     */
    public m_2<BaseModel<List<Content>>> getContentsPage(int id, int page, String query) {
        return mainService.getContentsPage(id, page, query);
    }

    /**
     * Api edits social feed post
     * @param id post id
     * @param model feed post model
     * @return observable model with social feed
     */
    public m_2<BaseModel<SocialFeedDataModel>> editSocialFeedPost(Integer id, PostFeedRequestModel model) {
        return mainService.editFeedPost(id, model);
    }

    /**
     * Api submits Rsvp for event.
     * @param id contentId
     * @param rsvpRequest request model holding action
     * @return observable model with attendee
     */
    public m_2<BaseModel<Attendee>> submitRsvp(int id, RsvpRequest rsvpRequest) {
        return mainService.submitRsvp(id, rsvpRequest);
    }

    /**
     * Api searches users in segment
     * @param id segment id
     * @param query search query
     * @param page pagination number
     * @return observable model with list of users
     */
    public m_2<BaseModel<List<UserData>>> searchUsersInSegment(Integer id, String query, int page) {
        return mainService.searchUsersInSegment(id, query, page);
    }

    /**
     * Uploads attachments on upload service
     * @param file multipart parts
     * @param type upload type
     * @return call with response body
     */
    public m.b_2<P> uploadAttachments(List<D.b_2> file, String type) {
        // Goes through uploadService, like uploadFiles.
        return uploadService.uploadAttachments(file, type);
    }

    /**
     * Uploads multipart request on main service
     * @param parts request body parts
     * @param file multipart parts
     * @return call with response body
     */
    public m.b_2<P> uploadMultipart(Map<String, M> parts, List<D.b_2> file) {
        // Goes through mainService; the named parts and the file parts are sent together in one
        // request.
        return mainService.uploadMultipart(parts, file);
    }

    /**
     * Api fetches domain for legacy app key
     * @param model legacy key request
     * @return observable model with domain model
     */
    public m_2<BaseModel<DomainModel>> getLegacyDomain(LegacyAppKeyRequestModel model) {
        // Goes through authService, like getDomain.
        return authService.getLegacyDomain(model);
    }

    /**
     * Api changes password
     * @param model change password request
     * @return observable holding base model
     */
    public m_2<BaseModel> changePassword(ChangePasswordRequestModel model) {
        return mainService.changePassword(model);
    }



}
