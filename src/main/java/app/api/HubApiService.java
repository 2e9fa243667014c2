/*
 * Declares the Retrofit contract for the hub backend, where each abstract method maps one HTTP
 * verb and relative path to a response typed as BaseModel of some payload. Retrofit generates the
 * implementation at runtime and resolves every path against the base URL of the Retrofit instance
 * that creates it. Most methods return an RxJava Observable, whose request is sent only once
 * something subscribes. The token refresh and the media uploads return a Call instead, so the
 * caller executes or enqueues it directly. Several methods share one verb and path and differ only
 * in parameters or declared result type, so the method chosen decides how the same response is
 * decoded. Paging is done through an offset query value throughout.
 */
package app.api;

import app.helpers.StatusModel;
import app.model.LikeStatus;
import app.deeplink.DeepLinkResult;
import io.reactivex.Observable;

import com.cybenex.app.model.AppReferral;
import com.cybenex.app.model.ChangePasswordRequestModel;
import com.cybenex.app.model.DomainModel;
import com.cybenex.app.model.LegacyAppKeyRequestModel;
import com.cybenex.app.model.RegisterTokenRequestModel;
import com.cybenex.app.model.RequestKeyModel;
import com.cybenex.app.model.TokenModel;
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
import com.cybenex.network.RefreshTokenRequest;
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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only logout, updateLegacyToken and postUserActivity declare headers, so any other header a
 * request carries must be added by the client this interface is built with.
 */
public interface HubApiService {

    // **************************** Leaderboard ******************************

    @GET("leaderboard")
    Observable<BaseModel<ArrayList<LeaderboardModel>>> getLeaderboard();

    /**
     * Shares GET leaderboard/{id} with getSegmentLeaderboard and differs only in result type, so
     * the caller must pick the method that matches what the server returns for that id, or the
     * converter decodes the payload into the wrong shape. offset is a primitive and is always
     * sent, e.g. offset=0 for the first page.
     */
    @GET("leaderboard/{id}")
    Observable<BaseModel<UserLeaderboard>> getUserLeaderboard(@Path("id") int filterBy, @Query("offset") int offset);

    /**
     * Same request as getUserLeaderboard, with the payload decoded as SegmentLeaderboard.
     */
    @GET("leaderboard/{id}")
    Observable<BaseModel<SegmentLeaderboard>> getSegmentLeaderboard(@Path("id") int id, @Query("offset") int offset);

    // **************************** Reward ******************************

    @GET("reward")
    Observable<BaseModel<ArrayList<Reward>>> getRewards(@Query("offset") int offset);

    /**
     * The String id is percent-encoded into the path, and each entry of options is appended as its
     * own query parameter.
     */
    @GET("reward/{id}")
    Observable<BaseModel<Reward>> getReward(@Path("id") String id, @QueryMap Map<String, String> options);

    /**
     * The claim body is serialized by the configured converter, and the answer is decoded as a
     * Reward even though the path is reward/claim.
     */
    @POST("reward/claim")
    Observable<BaseModel<Reward>> claimReward(@Body ClaimRewardRequest requestBody);

    /**
     * GET on the same path claimReward posts to, listing claims one page per offset.
     */
    @GET("reward/claim")
    Observable<BaseModel<ArrayList<RewardClaim>>> getRewardClaims(@Query("offset") int offset);

    /**
     * Fetches a single claim by its numeric id.
     */
    @GET("reward/claim/{id}")
    Observable<BaseModel<RewardClaim>> getRewardClaim(@Path("id") int id);

    // **************************** Notification ******************************

    @GET("notification")
    Observable<BaseModel<ArrayList<Notification>>> getNotifications(@Query("offset") int offset);

    /**
     * Sends a list body, so several notifications are marked as viewed in one round trip and the
     * trackers come back as one list.
     */
    @PATCH("notification/multiple-view")
    Observable<BaseModel<List<NotificationTracker>>> markNotificationsViewed(@Body List<NotificationTrackerRequest> requestBody);

    @HTTP(method = "DELETE", path = "notification/delete-all", hasBody = true)
    Observable<BaseModel<NotificationDeleteResult>> deleteAllNotifications(
            @Body NotificationDeleteRequestModel body
    );

    /**
     * Takes no parameters and returns the notification and chat counts together.
     */
    @GET("notification/count")
    Observable<BaseModel<NotificationChatCount>> getNotificationCount();


    // **************************** Social Feed ******************************

    @GET("social/posts")
    Observable<BaseModel<List<SocialFeedDataModel>>>getSocialPosts(@QueryMap Map<String,String> filters);

    /* Social Channel */

    @GET("social/channels")
    Observable<BaseModel<ArrayList<SocialChannelModel>>> getSocialChannels(@QueryMap Map<String, Object> options);

    /**
     * Fetches one channel by numeric id.
     */
    @GET("social/channels/{id}")
    Observable<BaseModel<SocialChannelModel>> getSocialChannel(@Path("id") int id);

    /* Social Feed */

    @POST("social/posts")
    Observable<BaseModel<SocialFeedDataModel>> createSocialPost(@Body PostFeedRequestModel requestBody);

    /**
     * Same shape as getReward: the String id goes in the path and the options entries become query
     * parameters.
     */
    @GET("social/posts/{id}")
    Observable<BaseModel<SocialFeedDataModel>> getSocialPost(@Path("id") String id, @QueryMap Map<String, String> options);

    /**
     * The wrapper carries the post the server reports as deleted.
     */
    @DELETE("social/posts/{id}")
    Observable<BaseModel<SocialFeedDataModel>> deleteSocialPost(
            @Path("id") int socialPostId
    );

    /**
     * id is a boxed Integer, and Retrofit throws IllegalArgumentException for a null path value
     * when the request is built, so a real id is required.
     */
    @PUT("social/posts/{id}")
    Observable<BaseModel<SocialFeedDataModel>> updateSocialPost(@Path("id") Integer id, @Body PostFeedRequestModel requestBody);

    /**
     * The url travels as a query value, so Retrofit percent-encodes characters such as & and =
     * that would otherwise split the query string.
     */
    @GET("social/posts/link-preview")
    Observable<BaseModel<UrlPreview>> getUrlPreview(@Query("url") String url);

    /**
     * The channel id fills the path and the StatusModel is the request body.
     */
    @POST("social/channels/{channel_id}/join-request")
    Observable<BaseModel<SocialChannelModel>> requestJoinChannel(@Path("channel_id") int channelId, @Body StatusModel status);

    @GET("social/posts/user")
    Observable<BaseModel<List<UserData>>> getUserSocialPosts(@Query("search") String name, @Query("offset") Integer offset);

    /**
     * A single menu entry is decoded as SocialChannelDataModel, unlike getMenu, which returns
     * AppMenu items.
     */
    @GET("menu/{menuId}")
    Observable<BaseModel<SocialChannelDataModel>> getChannelMenu(@Path("menuId") int id);

    /**
     * Returns the full menu list without paging.
     */
    @GET("menu")
    Observable<BaseModel<ArrayList<AppMenu>>> getMenu();

    /**
     * Returns badge counts for menu entries in one list.
     */
    @GET("menu/badges")
    Observable<BaseModel<ArrayList<AppMenuBadgeCount>>> getMenuBadges();

    /**
     * The entries of the map become query parameters, so the target language depends on the keys
     * the caller puts in it.
     */
    @GET("social/posts/{feed_id}/translate")
    Observable<BaseModel<Translation>> translatePost(@Path("feed_id") int id, @QueryMap Map<String, String> languageCode);

    /* End Social Feed */

    /* End Social Channel */

    @GET("content/post/user/{userId}")
    Observable<BaseModel<ArrayList<UnifiedFeed>>> getUserPosts(@Path("userId") int userId,
                                                               @Query("sort") int sortBy,
                                                               @Query("offset") int offset);


    /**
     * Same shape as getReward for content items: String id in the path, filters as query
     * parameters.
     */
    @GET("content/{contentId}")
    Observable<BaseModel<Content>> getContentById(@Path("contentId") String id, @QueryMap Map<String, String> filters);

    // **************************** Interaction ******************************

    @GET("forms")
    Observable<BaseModel<ArrayList<InteractionDetailsModel>>> getForms(@QueryMap Map<String, String> filters);

    /**
     * getSurvey, getForm and getFormForSubmission all GET forms/{surveyId}; they differ in the id
     * type and in what is appended (options here, nothing in getForm, submissionFor in
     * getFormForSubmission).
     */
    @GET("forms/{surveyId}")
    Observable<BaseModel<InteractionDetailsModel>> getSurvey(@Path("surveyId") String id, @QueryMap Map<String, String> options);

    /**
     * Plain form fetch by numeric id with no query.
     */
    @GET("forms/{surveyId}")
    Observable<BaseModel<InteractionDetailsModel>> getForm(
            @Path("surveyId") int surveyId
    );

    /**
     * POST on the path getForm reads submits the answers, and the result is decoded as
     * SurveyResultModel instead of the form.
     */
    @POST("forms/{surveyId}")
    Observable<BaseModel<SurveyResultModel>> submitSurvey(@Path("surveyId") int surveyId, @Body SurveySubmissionModel requestBody);

    /**
     * Returns the form summary, decoded with the same model as the form itself.
     */
    @GET("forms/{id}/summary")
    Observable<BaseModel<InteractionDetailsModel>> getFormSummary(
            @Path("id") int id
    );

    /**
     * Per-form leaderboard paged by offset, decoded like the global user leaderboard.
     */
    @GET("forms/{id}/leaderboard")
    Observable<BaseModel<UserLeaderboard>> getFormLeaderboard(
            @Path("id") int id,
            @Query("offset") int offset
    );

    /**
     * Each filters entry becomes a query parameter on the submissions list.
     */
    @GET("forms/{id}/submissions")
    Observable<BaseModel<List<SubmissionModel>>> getFormSubmissions(
            @Path("id") int id,
            @QueryMap Map<String, String> filters
    );

    /**
     * Same nullable search and offset behaviour as getUserSocialPosts.
     */
    @GET("forms/user")
    Observable<BaseModel<List<UserData>>> getFormUsers(@Query("search") String name, @Query("offset") Integer offset);

    /**
     * submissionFor is an int and so is always sent alongside the form id.
     */
    @GET("forms/{surveyId}")
    Observable<BaseModel<InteractionDetailsModel>> getFormForSubmission(@Path("surveyId") int id, @Query("submissionFor") int submissionFor);

    // **************************** Content ******************************

    @GET("content")
    Observable<BaseModel<List<Content>>> getContents(
            @Query("offset") int offset,
            @Query("type") int type,
            @Query("source") int order,
            @Query("sort") int sort,
            @Query("categoryIds") String categoryId
    );

    /**
     * The ContentPostRequest body is the same type postRecognition sends to the recognition path.
     */
    @POST("content")
    Observable<BaseModel<Content>> postContent(@Body ContentPostRequest requestBody);

    /**
     * Map<String, Object> values are turned into strings before they are added, so numbers,
     * booleans and text can share one filters map.
     */
    @GET("unifiedfeed")
    Observable<BaseModel<ArrayList<UnifiedFeed>>> getUnifiedFeed(
            @QueryMap Map<String, Object> filters
    );

    /**
     * Takes the same kind of filters map as getUnifiedFeed but returns Content items.
     */
    @GET("unifiedfeed/featured")
    Observable<BaseModel<ArrayList<Content>>> getFeaturedUnifiedFeed(
            @QueryMap Map<String, Object> filters
    );

    /**
     * Shares GET content with getContents but sends a search term instead of source, sort and
     * categoryIds; a null search is omitted.
     */
    @GET("content")
    Observable<BaseModel<List<Content>>> searchContentsByType(
            @Query("type") int type,
            @Query("offset") int offset,
            @Query("search") String search
    );

    /**
     * The Java parameter order is sent under the query key source, as in getContents, and a null
     * categoryId is omitted.
     */
    @GET("content/featured")
    Observable<BaseModel<List<Content>>> getFeaturedContent(
            @Query("type") int type,
            @Query("source") int order,
            @Query("categoryIds") String categoryId
    );

    /**
     * Comments for one content item, one page per offset.
     */
    @GET("content/action/{id}/comment")
    Observable<BaseModel<List<Comment>>> getContentComments(@Path("id") int id, @Query("offset") int offset);

    /**
     * POST on the same path getContentComments reads adds one comment and returns it.
     */
    @POST("content/action/{id}/comment")
    Observable<BaseModel<Comment>> postComment(@Path("id") int id, @Body CommentRequest requestBody);

    /**
     * flagContent, flagComment, flagUser and flagSocialPost all POST a FlagRequest to flag/{id},
     * and only the declared result type differs, so the id and the method must refer to the same
     * kind of item.
     */
    @POST("flag/{id}")
    Observable<BaseModel<Content>> flagContent(@Path("id") int id, @Body FlagRequest requestBody);

    /**
     * Same request as flagContent, with the answer decoded as a Comment.
     */
    @POST("flag/{id}")
    Observable<BaseModel<Comment>> flagComment(@Path("id") int id, @Body FlagRequest requestBody);

    /**
     * Same request as flagContent, with the answer decoded as UserData.
     */
    @POST("flag/{id}")
    Observable<BaseModel<UserData>> flagUser(@Path("id") int id, @Body FlagRequest requestBody);

    /**
     * likeContent and likeFeedContent both POST to content/action/{id}/like; they differ in body
     * type (LikeRequest here) and result type.
     */
    @POST("content/action/{id}/like")
    Observable<BaseModel<Content>> likeContent(@Path("id") int id, @Body LikeRequest requestBody);

    /**
     * GET on the like path lists the users who liked, paged by offset.
     */
    @GET("content/action/{id}/like")
    Observable<BaseModel<List<UserData>>> getContentLikes(@Path("id") int id, @Query("offset") int offset);

    /**
     * Posts an RSVP and returns the resulting attendee record.
     */
    @POST("content/event/{id}/rsvp")
    Observable<BaseModel<Attendee>> rsvpEvent(@Path("id") int id, @Body RsvpRequest requestBody);

    /**
     * status is an int and is always sent, so the list is always filtered by some status value.
     */
    @GET("content/event/{id}/rsvp")
    Observable<BaseModel<List<Attendee>>> getEventAttendees(
            @Path("id") int id,
            @Query("status") int status,
            @Query("offset") int offset
    );

    /**
     * type is sent as text and id as a number; the result is a DeepLinkResult rather than a
     * content model.
     */
    @GET("content/legacy")
    Observable<BaseModel<DeepLinkResult>> getLegacyContent(@Query("type") String type, @Query("id") int id);

    /**
     * DELETE on the path postComment posts to, with no body, so only the path id tells the server
     * what to remove.
     */
    @DELETE("content/action/{id}/comment")
    Observable<BaseModel<DeletedComment>> deleteComment(
            @Path("id") int id);

    /**
     * Same endpoint as likeContent, but sends a LikeStatus body and decodes the answer as a social
     * feed item.
     */
    @POST("content/action/{id}/like")
    Observable<BaseModel<SocialFeedDataModel>> likeFeedContent(@Path("id") int id, @Body LikeStatus likeStatus);

    @POST("content/action/{id}/share")
    Observable<BaseModel<ExternalShare>> shareContent(@Path("id") int contentId);

    /**
     * Fetches the app style from ui and takes no parameters.
     */
    @GET("ui")
    Observable<BaseModel<AppStyle>> getAppStyle();

    // **************************** Category ******************************

    @GET("content-category")
    Observable<BaseModel<List<Category>>> getContentCategories(@Query("type") int type);

    // **************************** Recognition ******************************
    @GET("recognition")
    Observable<BaseModel<List<Content>>> getRecognitions(
            @Query("offset") int offset,
            @Query("type") int type,
            @Query("source") int order,
            @Query("sort") int sort
    );

    /**
     * The user id is a String path segment; a null filter is dropped from the URL.
     */
    @GET("recognition/user/{userId}")
    Observable<BaseModel<List<Content>>> getUserRecognitions(
            @Path("userId") String id,
            @Query("offset") int offset,
            @Query("source") int order,
            @Query("sort") int sort,
            @Query("filter") String filter
    );

    /**
     * Featured recognitions filtered by type and source only.
     */
    @GET("recognition/featured")
    Observable<BaseModel<List<Content>>> getFeaturedRecognitions(
            @Query("type") int type,
            @Query("source") int order
    );

    /**
     * Same nullable search and offset behaviour as getUserSocialPosts.
     */
    @GET("recognition/user")
    Observable<BaseModel<List<UserData>>> searchRecognitionUsers(@Query("search") String name, @Query("offset") Integer offset);

    /**
     * Returns the recognition configuration and takes no parameters.
     */
    @GET("recognition/user/config")
    Observable<BaseModel<RecognitionConfig>> getRecognitionConfig();

    /**
     * Sends the same request type as postContent, but to recognition.
     */
    @POST("recognition")
    Observable<BaseModel<Content>> postRecognition(@Body ContentPostRequest requestBody);

    /**
     * Same shape as getContentById, against the recognition path.
     */
    @GET("recognition/{contentId}")
    Observable<BaseModel<Content>> getRecognition(@Path("contentId") String id, @QueryMap Map<String, String> filters);


    // **************************** Recognition Types ******************************
    @GET("recognition-type")
    Observable<BaseModel<List<RecognitionTemplet>>> getRecognitionTypes(
            @Query("offset") int offset,
            @Query("type") int type
    );

    /**
     * Fetches one recognition template by numeric id.
     */
    @GET("recognition-type/{id}")
    Observable<BaseModel<RecognitionTemplet>> getRecognitionType(
            @Path("id") int id
    );

    /**
     * Shares GET recognition-type with getRecognitionTypes and only adds the search term.
     */
    @GET("recognition-type")
    Observable<BaseModel<List<RecognitionTemplet>>> searchRecognitionTypes(
            @Query("offset") int offset,
            @Query("type") int type,
            @Query("search") String name
    );

    /**
     * Takes the same query set as getContents, against the product path.
     */
    @GET("product")
    Observable<BaseModel<List<Content>>> getProducts(
            @Query("offset") int offset,
            @Query("type") int type,
            @Query("source") int order,
            @Query("sort") int sort,
            @Query("categoryIds") String categoryId
    );

    /**
     * Same shape as getContentById, against the product path.
     */
    @GET("product/{contentId}")
    Observable<BaseModel<Content>> getProduct(@Path("contentId") String id, @QueryMap Map<String, String> filters);

    /**
     * Same query set as getFeaturedContent, against product/featured.
     */
    @GET("product/featured")
    Observable<BaseModel<List<Content>>> getFeaturedProducts(
            @Query("type") int type,
            @Query("source") int order,
            @Query("categoryIds") String categoryId
    );

    /**
     * Milestones paged by offset and filtered by type.
     */
    @GET("milestone")
    Observable<BaseModel<List<Content>>> getMilestones(
            @Query("offset") int offset,
            @Query("type") int type
    );

    /**
     * Single milestone by String id, with no query.
     */
    @GET("milestone/{milestoneId}")
    Observable<BaseModel<Content>> getMilestone(@Path("milestoneId") String id);

    /**
     * The boolean is sent as the text true or false under fromNotification.
     */
    @GET("milestone/wish")
    Observable<BaseModel<List<Content>>> getWishMilestones(
            @Query("fromNotification") boolean isNotification
    );

    /**
     * Birthday milestones paged by offset.
     */
    @GET("milestone/birthdays")
    Observable<BaseModel<List<Content>>> getBirthdayMilestones(@Query("offset") int offset);

    /**
     * Anniversary milestones paged by offset.
     */
    @GET("milestone/anniversary")
    Observable<BaseModel<List<Content>>> getAnniversaryMilestones(
            @Query("offset") int offset
    );

    /**
     * The barcode is percent-encoded as one path segment, so 12/34 is sent as
     * product/barcode/12%2F34, not as two segments.
     */
    @GET("product/barcode/{barcode-string}")
    Observable<BaseModel<Content>> getContentByBarcode(@Path("barcode-string") String id);

    // ****************************** Departments **********************************

    @GET("department")
    Observable<BaseModel<List<Department>>> getDepartments(@Query("offset") int offset);

    /**
     * Shares GET department with getDepartments and only adds the search term.
     */
    @GET("department")
    Observable<BaseModel<List<Department>>> searchDepartments(@Query("search") String search, @Query("offset") int offset);


    // ****************************** Hub **********************************

    @GET("location/{id}")
    Observable<BaseModel<Location>> getLocation(@Path("id") int id);

    /**
     * offset is added beside the filters entries, so a filters map that also holds an offset key
     * would send the value twice.
     */
    @GET("location")
    Observable<BaseModel<List<Location>>> getLocations(@Query("offset") int offset, @QueryMap Map<String, String> filters);

    /**
     * Same as getLocations with a search term added.
     */
    @GET("location")
    Observable<BaseModel<List<Location>>> searchLocations(@Query("search") String search, @Query("offset") int offset, @QueryMap Map<String, String> filters);

    /**
     * Returns referral data for the hub with no parameters.
     */
    @GET("hub/app-referral")
    Observable<BaseModel<AppReferral>> getAppReferral();

    /**
     * The domain is a query value; a null domain is left out of the URL.
     */
    @GET("hub")
    Observable<BaseModel<AppHub>> getHub(@Query("domain") String domain);

    /**
     * The domain argument is sent under the query key search.
     */
    @GET("hub/domain")
    Observable<BaseModel<DomainModel>> getDomain(@Query("search") String domain);

    /**
     * Lists the languages the hub offers.
     */
    @GET("hub-language")
    Observable<BaseModel<List<Language>>> getHubLanguages();

    /**
     * The language code becomes the last path segment of a PATCH to user/; getUser uses GET on the
     * same user/{...} pattern, so only the verb tells the two apart.
     */
    @PATCH("user/{langCode}")
    Observable<BaseModel<UserData>> updateLanguage(@Path("langCode") String langCode);

    /**
     * Fetches the current terms of service.
     */
    @GET("tos")
    Observable<BaseModel<AppTermsOfService>> getTermsOfService();

    /**
     * POST with no body, so the accepted terms are identified only by the id in the path.
     */
    @POST("tos/{id}")
    Observable<BaseModel<AppTermsOfService>> acceptTermsOfService(@Path("id") int id);

    /**
     * Registers the device token model and returns an untyped payload.
     */
    @POST("hub/user/register-device")
    Observable<BaseModel<Object>> registerDevice(@Body RegisterTokenRequestModel registerTokenRequestModel);

    @HTTP(method = "DELETE", path = "hub/user/device", hasBody = true)
    Observable<BaseModel<Object>> unregisterDevice(
            @Body RegisterTokenRequestModel registerTokenRequestModel);

    /**
     * All five headers come from the arguments, and Retrofit skips a header whose value is null,
     * so passing null for tenant simply omits it. The raw BaseModel result carries no typed
     * payload.
     */
    @GET("logout")
    Observable<BaseModel> logout(
            @Header("Authorization") String token, @Header("Accept-Language") String lng, @ Header("deviceId") String deviceId, @Header("deviceType") String deviceType,@ Header("tenant") String tenant
    );

    /**
     * Exchanges a legacy app key request for a DomainModel.
     */
    @POST("update-legacy-appkey")
    Observable<BaseModel<DomainModel>> updateLegacyAppKey(@Body LegacyAppKeyRequestModel requestModel);

    /**
     * The domain is a query value and is omitted when null.
     */
    @GET("hub/app-update")
    Observable<BaseModel<AppUpdateData>> getAppUpdate(@Query("domain") String domain);

    // ****************************** User **********************************

    @POST("support")
    Observable<BaseModel> submitSupportRequest(@Body RequestKeyModel requestModel);

    /**
     * The parameter is declared as HashMap, so callers must pass a HashMap and not just any Map;
     * each entry becomes a query parameter.
     */
    @GET("usergroup")
    Observable<BaseModel<ArrayList<UserGroupModel>>> getUserGroups(@QueryMap HashMap<String, Object> filters);

    /**
     * Reads the editable profile that updateProfile writes back with PUT on the same path.
     */
    @GET("user/edit")
    Observable<BaseModel<UserData>> getEditProfile();

    /**
     * Returns the user's app permissions with no parameters.
     */
    @GET("user/apppermission")
    Observable<BaseModel<AppPermissions>> getAppPermissions();

    /**
     * String user id in the path plus options entries as query parameters.
     */
    @GET("user/{userId}")
    Observable<BaseModel<UserData>> getUser(@Path("userId") String id, @QueryMap Map<String, String> options);

    /**
     * The Integer id must not be null because it fills the path, while a null search is dropped.
     */
    @GET("user/{id}/reportees")
    Observable<BaseModel<List<UserData>>> getReportees(@Path("id") Integer id, @Query("search") String search, @Query("offset") int offset);

    /**
     * The groupName argument is sent under the query key groupIds.
     */
    @GET("user")
    Observable<BaseModel<List<UserData>>> searchUsers(@Query("search") String name, @Query("offset") Integer offset, @Query("groupIds") String groupName);


    /**
     * GET and POST on user/notification-permission use the same model for reading and saving.
     */
    @GET("user/notification-permission")
    Observable<BaseModel<NotificationPermissionRequestModel>> getNotificationPermission();

    /**
     * Saves the permission model and returns the server's copy.
     */
    @POST("user/notification-permission")
    Observable<BaseModel<NotificationPermissionRequestModel>> postNotificationPermission(@Body NotificationPermissionRequestModel req);

    /**
     * PUT on the path getEditProfile reads, returning the updated user.
     */
    @PUT("user/edit")
    Observable<BaseModel<UserData>> updateProfile(@Body EditProfileRequestModel body);

    // ****************************** Other **********************************

    @POST("unifiedfeed/search")
    Observable<BaseModel<ArrayList<UnifiedFeed>>> searchUnifiedFeed(@Body GlobalSearchRequestModel body);

    /**
     * Same nullable search and offset behaviour as getUserSocialPosts.
     */
    @GET("chat/list")
    Observable<BaseModel<List<UserData>>> getChatList(@Query("search") String name, @Query("offset") Integer offset);

    /**
     * Same nullable search and offset behaviour as getUserSocialPosts.
     */
    @GET("chat/user")
    Observable<BaseModel<List<UserData>>> searchChatUsers(@Query("search") String name, @Query("offset") Integer offset);

    /**
     * PUT with the password model as body; the raw BaseModel result has no typed payload.
     */
    @PUT("user/reset-password")
    Observable<BaseModel> resetPassword(@Body ChangePasswordRequestModel changePassword);

    /**
     * deviceId, deviceType and tenant are passed per call as headers next to the body.
     */
    @POST("update-legacy-token")
    Observable<BaseModel<UpdateAccessTokenResponseModel>> updateLegacyToken(@Body UpdateAccessTokenRequestModel requestModel, @Header("deviceId") String deviceId, @Header("deviceType") String deviceType, @Header("tenant") String tenant);

    /**
     * Returns a Call rather than an Observable, so nothing is sent until the caller invokes
     * execute() on the current thread or enqueue() with a callback; a Call runs only once, so a
     * retry needs clone().
     */
    @POST("refresh-token")
    Call<BaseModel<TokenModel>> refreshToken(
            @Body RefreshTokenRequest requestModel
    );

    /**
     * The contentId argument fills the {id} segment, and the feed is paged by offset.
     */
    @GET("notification/{id}/feed")
    Observable<BaseModel<NotificationDetails>> getNotificationFeed(@Path("id") int contentId,@Query("offset") int offset);


    // ****************************** Activity Tracker *************************************

    @POST("user/activity")
    Observable<BaseModel<List<ActivityTracker>>> postUserActivity(@Body List<ActivityTrackerRequest> body, @Header("deviceId") String deviceId, @Header("deviceType") String deviceType);

    /**
     * Same request as flagContent, with the answer decoded as a social feed item.
     */
    @POST("flag/{id}")
    Observable<BaseModel<SocialFeedDataModel>> flagSocialPost(@Path("id") int id, @Body FlagRequest requestBody);

    // ****************************** Poll ****************************************

    @POST("unifiedfeed/poll")
    Observable<BaseModel<PollResponse>> submitPoll(@Body PollRequest request);

    // ****************************** Media *************************************

    @Multipart
    @POST("rooms/image")
    Call<ResponseBody> uploadRoomImage(@Part List<MultipartBody.Part> filePart);

    /**
     * Each map entry becomes a form part named by its key with its RequestBody as content,
     * followed by the file parts in list order; the ResponseBody is not parsed and must be closed
     * by the caller.
     */
    @Multipart
    @POST("media")
    Call<ResponseBody> uploadMedia(@PartMap() Map<String, RequestBody> roomIdRequestBody,
                        @Part List<MultipartBody.Part> filePart
    );

    /**
     * Sends the file parts as they are to media/user and returns the unparsed body.
     */
    @Multipart
    @POST("media/user")
    Call<ResponseBody> uploadUserMedia(@Part List<MultipartBody.Part> filePart);

    /**
     * The type argument fills the last path segment, so it selects the attachment kind on the
     * server.
     */
    @Multipart
    @POST("rooms/attachment/{type}")
    Call<ResponseBody> uploadRoomAttachment(@Part List<MultipartBody.Part> filePart, @Path("type") String type);

}
