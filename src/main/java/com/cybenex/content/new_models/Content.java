/*
 * Holds one feed post as Gson parses it from its JSON keys, and derives from it the display state
 * a view binds to: visibility flags for title, caption, date, description, media, attachments,
 * comments, likes and recognized users, plus a formatted date string. onSessionChanged runs every
 * update step in turn, and notifyUpdated runs it again after fields are edited in place. Until one
 * of these runs, the flags hold only their initial values. The object also crosses component
 * boundaries as a Parcelable: the Parcel constructor reads back every field that writeToParcel
 * writes, in the same order, derived state included. The getters at the end expose some fields
 * under second names.
 */
package com.cybenex.content.new_models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import app.auth.listener.SessionListener;
import app.content.parcel.ContentCreator;
import app.helpers.RelativeDateFormatter;
import app.util.AppSettings;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.cybenex.base.model.UserData;
import com.cybenex.rewards.new_models.RewardClaim;
import com.cybenex.socialfeed.models.FeedImageItem;
import com.cybenex.socialfeed.models.FeedVideoItem;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Equality is by id alone. Visibility values are the android.view.View constants, and each update
 * method fills its own flags from the data fields and the permissions object.
 */
public class Content implements Parcelable, SessionListener {

    /**
     * Android rebuilds parcelled instances through this public static CREATOR field, which here
     * holds a ContentCreator.
     */
    public static final Parcelable.Creator<Content> CREATOR = new ContentCreator();

    /**
     * Gson runs the no-arg constructor, so an id missing from the JSON stays -1. Because equals
     * compares only ids, two such objects compare equal.
     */
    @Expose
    @SerializedName("id")
    public int id = -1;

    @Expose
    @SerializedName("milestoneType")
    public int milestoneType;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("caption")
    public String caption;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("image")
    public FeedImageItem image;

    @Expose
    @SerializedName("video")
    public FeedVideoItem video;

    @Expose
    @SerializedName("commentCount")
    public int commentCount;

    @Expose
    @SerializedName("publishedOn")
    public String publishedOn;

    @Expose
    @SerializedName("expiryOn")
    public String expiryOn;

    @Expose
    @SerializedName("startedOn")
    public String startedOn;

    @Expose
    @SerializedName("endedOn")
    public String endedOn;

    @Expose
    @SerializedName("createdBy")
    public UserData createdBy;

    @Expose
    @SerializedName("featured")
    public boolean featured;

    @Expose
    @SerializedName("canShareExternally")
    public boolean canShareExternally;

    @Expose
    @SerializedName("viewed")
    public boolean viewed;

    @Expose
    @SerializedName("liked")
    public boolean liked;

    @Expose
    @SerializedName("canDownloadAttachment")
    public boolean canDownloadAttachment;

    @Expose
    @SerializedName("parentProblem")
    public int parentProblem;

    @Expose
    @SerializedName("isImplemented")
    public boolean isImplemented;

    @Expose
    @SerializedName("ideasCount")
    public int ideasCount;

    @Expose
    @SerializedName("price")
    public double price;

    @Expose
    @SerializedName("where")
    public String where;

    /**
     * These lists start null, not empty, and stay null when the JSON omits them.
     * updateCommentsVisibility and updateRecognizedUsersVisibility test for null before reading
     * them.
     */
    @Expose
    @SerializedName("attachments")
    public ArrayList<Attachment> attachments = null;

    @Expose
    @SerializedName("comments")
    public ArrayList<Comment> comments = null;

    @Expose
    @SerializedName("type")
    public int type;

    /**
     * The JSON key "points" fills this field named point, which getPoint, getPointValue and
     * getRewardPoints all return.
     */
    @Expose
    @SerializedName("points")
    public int point;

    @Expose
    @SerializedName("acknowledged")
    public boolean acknowledged;

    @Expose
    @SerializedName("shouldAcknowledged")
    public boolean shouldAcknowledged;

    @Expose
    @SerializedName("likeCount")
    public int likeCount;

    @Expose
    @SerializedName("likedUsers")
    public List<UserData> likedUsers = null;

    @Expose
    @SerializedName("recognizedUsers")
    public List<UserData> recognizedUsers = null;

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("flagged")
    public boolean flagged;

    @Expose
    @SerializedName("sku")
    public String sku;

    @Expose
    @SerializedName("rewardClaim")
    public RewardClaim rewardClaim;

    /**
     * The template object whose image URL decides several branches of the type 7 path in
     * updateImageVisibilities.
     */
    @Expose
    @SerializedName("recognitionType")
    public RecognitionTemplet recognitionType;

    @Expose
    @SerializedName("permissions")
    public ContentPermission permissions;

    @Expose
    @SerializedName("shareText")
    public String shareText;

    @Expose
    @SerializedName("canRsvp")
    public boolean canRsvp;

    @Expose
    @SerializedName("showRsvp")
    public boolean showRsvp;

    /**
     * -1 is kept when the JSON has no rsvpStatus key, and it survives the parcel round trip
     * unchanged.
     */
    @Expose
    @SerializedName("rsvpStatus")
    public int rsvpStatus = -1;

    @Expose
    @SerializedName("rsvpCount")
    public int rsvpCount;

    @Expose
    @SerializedName("rewardType")
    public int rewardType;

    @Expose
    @SerializedName("maxAttendees")
    public int maxAttendees;

    @Expose
    @SerializedName("isAdminSubmitted")
    public boolean isAdminSubmitted;

    @Expose
    @SerializedName("threadId")
    public String threadId;

    @Expose
    @SerializedName("users")
    public List<UserData> users = null;

    @Expose
    @SerializedName("count")
    public int count = 0;

    @Expose
    @SerializedName("category")
    public String category;

    @Expose
    @SerializedName("recognizedDate")
    public String recognizedDate;

    // Display state computed in onSessionChanged()
    public String subtitle;
    /**
     * updatePublishedDate copies publishedOn into publishedDate and builds formattedDate. Both
     * stay null until that method runs.
     */
    public String publishedDate;
    /**
     * Only setLoading and the parcel write this flag, and isLoading reads it. No update method
     * here touches it.
     */
    public boolean loading;
    /**
     * These three flags have no initializer, so they start at 0, which is View.VISIBLE, until
     * their update methods run.
     */
    public int titleVisibility;
    public int captionVisibility;
    public int dateVisibility;
    public String formattedDate;
    public int descriptionVisibility;

    /**
     * The media and comment flags start GONE. On the non-type-7 path, updateImageVisibilities only
     * raises them to VISIBLE, so a fresh object shows no media until a URL is found.
     */
    public int imageVisibility = View.GONE;
    public int videoVisibility = View.GONE;
    public int imageOverlayVisibility = View.GONE;
    public int videoOverlayVisibility = View.GONE;
    public int imageLinkVisibility = View.GONE;
    public int attachmentVisibility = View.GONE;
    public int commentsVisibility = View.GONE;
    public int commentCountVisibility = View.GONE;
    /**
     * This flag starts at 0, which is View.VISIBLE, unlike the GONE defaults above it.
     */
    public int likeCountVisibility;
    /**
     * Starts VISIBLE, so recognized users show until updateRecognizedUsersVisibility decides
     * otherwise.
     */
    public int recognizedUsersVisibility = View.VISIBLE;

    /**
     * Gson uses this constructor, which is why the field initializers apply to parsed objects: id
     * and rsvpStatus start at -1, most media flags at GONE.
     */
    public Content() {

    }

    /**
     * Only ids are compared, so a refreshed copy of the same post with new counts equals the older
     * instance. A null argument or an object of another class is never equal.
     */
    @Override
    public boolean equals(Object object) {

        if (object == null) return false;
        if (!(object instanceof Content)) return false;

        Content location = (Content) object;

        return location.getId() == getId();

    }

    public FeedVideoItem getVideo() {
        return video;
    }

    public String getCategory() {
        return category;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns "" rather than null both when image is null and when its URL is empty, so a caller
     * can test the result with TextUtils.isEmpty alone. updateImageVisibilities relies on this.
     */
    public String getImageUrl() {
        if (image != null && !TextUtils.isEmpty(image.getImageUrl())) {
            return image.getImageUrl();
        } else
            return "";
    }

    public int getStatus() {
        return status;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getVideoVisibility() {
        return videoVisibility;
    }

    public String getWhere() {
        return where;
    }

    /**
     * subtitle is set only from outside, through this setter or the parcel. onSessionChanged never
     * computes it.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isAdminSubmitted() {
        return isAdminSubmitted;
    }

    public boolean isLoading() {
        return loading;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isCanDownloadAttachment() {
        return canDownloadAttachment;
    }

    public boolean isCanShareExternally() {
        return canShareExternally;
    }

    public boolean isCanRsvp() {
        return canRsvp;
    }

    /**
     * Uses the same "" fallback as getImageUrl, for a null video or an empty video URL.
     */
    public String getVideoUrl() {
        if (video != null && !TextUtils.isEmpty(video.getUrl())) {
            return video.getUrl();
        } else
            return "";
    }

    public boolean isShowRsvp() {
        return showRsvp;
    }

    public FeedImageItem getImage() {
        return image;
    }

    public boolean isViewed() {
        return viewed;
    }

    public boolean isLiked() {
        return liked;
    }

    public UserData getCreatedBy() {
        return createdBy;
    }

    /**
     * Changing the description does not refresh descriptionVisibility by itself. Call
     * notifyUpdated afterwards to recompute it.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * The caption shows only when it is non-null and non-empty. Unlike updateTitle, this leaves a
     * null caption as null.
     */
    public final void updateCaptionVisibility() {

        if (!TextUtils.isEmpty(caption)) {
            setCaptionVisibility(View.VISIBLE);

        } else {
            setCaptionVisibility(View.GONE);

        }
    }

    /**
     * Removes every occurrence of the exact opening figure tag with that attribute and every
     * closing figure tag, keeping the markup between them. The result is stored back into
     * description, so getDescription, getPlainDescription and getDescriptionHtml see the stripped
     * text afterwards. Example: "<figure contenteditable=\"false\"><img src=x></figure>" becomes
     * "<img src=x>". A null or empty description is returned as it is.
     */
    public String getDescriptionWithoutFigures() {
        try {
            if (!TextUtils.isEmpty(description)) {
                description = description.replace("<figure contenteditable=\"false\">", "");
                description = description.replace("</figure>", "");
            }
        } catch (NullPointerException e) {
            Utilities.Log(e);
        }

        return description;
    }


    /**
     * Picks the date source by type: type 1 never shows a date, type 2 formats startedOn with a
     * time of day, and any other type formats publishedOn. formattedDate is set on every path, to
     * "" whenever the date is hidden.
     */
    public final void updatePublishedDate() {
        publishedDate = publishedOn;

        if (type == 1) {
            setDateVisibility(View.GONE);
            formattedDate = "";
        } else if (type == 2) {

            if (!TextUtils.isEmpty(startedOn)) {
                setDateVisibility(View.VISIBLE);
                // For type 2 the pattern puts the time before the weekday and date. Formatting is
                // left to RelativeDateFormatter.formatWithDayAndTime.
                formattedDate = RelativeDateFormatter.formatWithDayAndTime(startedOn, "hh:mm aaa, EEE, d MMM, yyyy");
            } else {
                setDateVisibility(View.GONE);
                formattedDate = "";
            }

        } else {

            // publishedDate was copied from publishedOn on the first line, so this tests the same
            // string that is formatted below.
            if (!TextUtils.isEmpty(publishedDate)) {
                setDateVisibility(View.VISIBLE);
                formattedDate = RelativeDateFormatter.formatDayOfWeek(publishedOn, "EEE, d MMM, yyyy");
            } else {
                formattedDate = "";
                setDateVisibility(View.GONE);
            }
        }
    }


    /**
     * A null or empty description is replaced by "", so later reads never get null, and the
     * section is hidden.
     */
    public final void updateDescriptionVisibility() {
        if (!TextUtils.isEmpty(description)) {
            setDescriptionVisibility(View.VISIBLE);

        } else {
            description = "";
            setDescriptionVisibility(View.GONE);

        }
    }

    /**
     * Any nonzero count shows, a negative one included. Only exactly 0 hides the count.
     */
    public final void updateCommentCountVisibility() {
        if (commentCount != 0) {
            setCommentCountVisibility(View.VISIBLE);
        } else {
            setCommentCountVisibility(View.GONE);
        }
    }

    /**
     * The like count needs both the canLike permission and a nonzero count, and null permissions
     * hide it. Example: canLike true with likeCount 0 gives GONE; canLike false with likeCount 5
     * also gives GONE.
     */
    public final void updateLikeCountVisibility() {
        if (permissions != null && permissions.getCanLike()) {
            if (likeCount != 0) {
                setLikeCountVisibility(View.VISIBLE);
            } else {
                setLikeCountVisibility(View.GONE);
            }
        } else {
            setLikeCountVisibility(View.GONE);
        }
    }

    /**
     * canLike is checked first and always shows the list. Otherwise canLikeMilestones shows it
     * unless the first recognized user's id equals AppSettings.getUserId(). Example:
     * recognizedUsers holds user 5 and the signed-in id is 5, so GONE; with signed-in id 9,
     * VISIBLE. Only index 0 is compared.
     */
    public final void updateRecognizedUsersVisibility() {
        if (permissions != null && permissions.getCanLike()) {
            setRecognizedUsersVisibility(View.VISIBLE);
        } else if (permissions != null && permissions.getCanLikeMilestones()) {
            if (recognizedUsers != null && recognizedUsers.size() > 0 && recognizedUsers.get(0) != null && recognizedUsers.get(0).getId() == AppSettings.getUserId()) {
                setRecognizedUsersVisibility(View.GONE);
            } else {
                setRecognizedUsersVisibility(View.VISIBLE);
            }
        } else {
            setRecognizedUsersVisibility(View.GONE);
        }
    }

    /**
     * On the type 7 path the blocks run one after another rather than as one chain, so later
     * blocks add flags on top of earlier ones. Example: template, image and video all present
     * gives image, overlay, link and video overlay VISIBLE, and the last block sets
     * videoVisibility GONE. Video only, with no template, reaches the video-without-template
     * branch and gives image, overlay and video VISIBLE.
     */
    public final void updateImageVisibilities() {
        if (type == 7) {
            //recognition post
            if (recognitionType != null && !TextUtils.isEmpty(recognitionType.getImageUrl())) {

                setImageVisibility(View.VISIBLE);
                setImageOverlayVisibility(View.VISIBLE);

            }

            if (recognitionType != null && !TextUtils.isEmpty(recognitionType.getImageUrl()) && !TextUtils.isEmpty(getImageUrl()) && video != null && !TextUtils.isEmpty(video.getUrl())) {
                //image attachment/video attachment/template all available
                setImageVisibility(View.VISIBLE);
                setImageOverlayVisibility(View.VISIBLE);
                setImageLinkVisibility(View.VISIBLE);
                setVideoOverlayVisibility(View.VISIBLE);

            }

            if (!TextUtils.isEmpty(getImageUrl()) && recognitionType != null && !TextUtils.isEmpty(recognitionType.getImageUrl())) {
                //image attachment and template available
                setImageVisibility(View.VISIBLE);
                setImageOverlayVisibility(View.VISIBLE);
                setImageLinkVisibility(View.VISIBLE);

            } else if (!TextUtils.isEmpty(getImageUrl())) {
                //image attachment without template
                setImageVisibility(View.VISIBLE);
                setImageOverlayVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(getVideoUrl()) && recognitionType != null && !TextUtils.isEmpty(recognitionType.getImageUrl())) {
                //video attachment and template available
                setImageVisibility(View.VISIBLE);
                setImageOverlayVisibility(View.VISIBLE);
                setVideoOverlayVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(getVideoUrl())) {
                //video attachment without template
                setImageVisibility(View.VISIBLE);
                setImageOverlayVisibility(View.VISIBLE);
                setVideoVisibility(View.VISIBLE);
            } else {
                // With no video URL both video flags are set GONE. This also clears any video flag
                // left raised by an earlier run.
                setVideoOverlayVisibility(View.GONE);
                setVideoVisibility(View.GONE);
            }

            // When both URLs exist, this overrides the video-without-template branch above, which
            // had set videoVisibility VISIBLE. videoOverlayVisibility is left VISIBLE.
            if (!TextUtils.isEmpty(getImageUrl()) && !TextUtils.isEmpty(getVideoUrl())) {
                //image and video attachments available
                setImageVisibility(View.VISIBLE);
                setImageOverlayVisibility(View.VISIBLE);
                setVideoOverlayVisibility(View.VISIBLE);
                setVideoVisibility(View.GONE);
            }

        } else {
            // Outside type 7 the three cases exclude each other. Image and video give image,
            // overlay and video overlay; image alone gives image and overlay; video alone gives
            // image, overlay and video. Nothing here sets a flag back to GONE, so a flag raised on
            // an earlier run stays raised.
            if (image != null && !TextUtils.isEmpty(getImageUrl()) && video != null && !TextUtils.isEmpty(video.getUrl())) {
                setImageVisibility(View.VISIBLE);
                setImageOverlayVisibility(View.VISIBLE);
                setVideoOverlayVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(getImageUrl())) {
                setImageVisibility(View.VISIBLE);
                setImageOverlayVisibility(View.VISIBLE);
            } else if (video != null && !TextUtils.isEmpty(video.getUrl())) {
                setImageVisibility(View.VISIBLE);
                setImageOverlayVisibility(View.VISIBLE);
                setVideoVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Types 4, 7, 2, 3 and 13 show attachments and comments only as the permissions allow. Every
     * other type shows attachments and recomputes both comment flags unconditionally. Under
     * canWishMilestones alone, or with null permissions, the comment flags keep their earlier
     * values, GONE on a fresh object.
     */
    public final void updatePermissionVisibility() {
        if (type == 4 || type == 7 || type == 2 || type == 3 || type == 13) {
            if (permissions != null && permissions.getCanViewComment()) {
                //Permission view comments and attachments permission
                setAttachmentVisibility(View.VISIBLE);

                updateCommentCountVisibility();

                updateCommentsVisibility();

            } else if (permissions != null && permissions.getCanWishMilestones()) {
                //Permission for milestone posts
                setAttachmentVisibility(View.VISIBLE);

            } else {
                setAttachmentVisibility(View.GONE);
            }
        } else {
            setAttachmentVisibility(View.VISIBLE);

            updateCommentCountVisibility();

            updateCommentsVisibility();

        }
    }

    /**
     * Comments show only when the list has a non-null first entry whose comment text is non-null;
     * commentCount is not consulted. Example: commentCount 3 with comments null gives GONE here,
     * while updateCommentCountVisibility still shows the count.
     */
    public final void updateCommentsVisibility() {
        if (comments != null && !comments.isEmpty() && comments.get(0) != null && comments.get(0).getComment() != null) {
            //has comments
            setCommentsVisibility(View.VISIBLE);

        } else {
            setCommentsVisibility(View.GONE);
        }
    }

    /**
     * Unlike the caption, a null title is both hidden and replaced by "".
     */
    public final void updateTitle() {
        if (!TextUtils.isEmpty(title)) {
            setTitleVisibility(View.VISIBLE);
        } else {
            title = "";
            setTitleVisibility(View.GONE);
        }
    }

    public int getAttachmentVisibility() {
        return attachmentVisibility;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public int getCommentsVisibility() {
        return commentsVisibility;
    }

    public String getCaption() {
        return caption;
    }

    public int getCaptionVisibility() {
        return captionVisibility;
    }

    public ContentPermission getPermissions() {
        return permissions;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLikeCountVisibility() {
        return likeCountVisibility;
    }

    public int getDescriptionVisibility() {
        return descriptionVisibility;
    }

    /**
     * The HTML body as text: newlines become spaces and the ends are trimmed for a one-line preview.
     * Null or empty input gives "".
     */
    public String getPlainDescription() {
        if (!TextUtils.isEmpty(description)) {

            // Html.fromHtml parses the markup, dropping tags and decoding entities, before
            // newlines are swapped for spaces.
            return Html.fromHtml(description).toString().replace("\n", " ").trim();

        } else {
            return "";

        }
    }

    public List<UserData> getLikedUsers() {
        return likedUsers;
    }

    public List<UserData> getRecognizedUsers() {
        return recognizedUsers;
    }

    public List<UserData> getUsers() {
        return users;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public int getDateVisibility() {
        return dateVisibility;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public int getCommentCountVisibility() {
        return commentCountVisibility;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public String getRecognizedDate() {
        return recognizedDate;
    }

    public int getImageVisibility() {
        return imageVisibility;
    }

    public int getImageOverlayVisibility() {
        return imageOverlayVisibility;
    }

    public int getVideoOverlayVisibility() {
        return videoOverlayVisibility;
    }

    public int getImageLinkVisibility() {
        return imageLinkVisibility;
    }

    public int getRecognizedUsersVisibility() {
        return recognizedUsersVisibility;
    }

    public int getRsvpStatus() {
        return rsvpStatus;
    }

    public int getRsvpCount() {
        return rsvpCount;
    }

    public String getStartedOn() {
        return startedOn;
    }

    public String getEndedOn() {
        return endedOn;
    }

    public int getPoint() {
        return point;
    }

    public RewardClaim getRewardClaim() {
        return rewardClaim;
    }

    public int getTitleVisibility() {
        return titleVisibility;
    }

    public double getPrice() {
        return price;
    }

    public int getMilestoneType() {
        return milestoneType;
    }

    public RecognitionTemplet getRecognitionType() {
        return recognitionType;
    }

    public void setVideoOverlayVisibility(int videoOverlayVisibility) {
        this.videoOverlayVisibility = videoOverlayVisibility;
    }

    public void setVideoVisibility(int videoVisibility) {
        this.videoVisibility = videoVisibility;
    }

    /**
     * Setters like this one change only the data field. The related visibility flags follow once
     * notifyUpdated runs.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * A new count changes commentCountVisibility only after updateCommentCountVisibility or
     * notifyUpdated runs.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setRecognizedUsersVisibility(int recognizedUsersVisibility) {
        this.recognizedUsersVisibility = recognizedUsersVisibility;
    }

    /**
     * A new like count changes likeCountVisibility only after updateLikeCountVisibility or
     * notifyUpdated runs.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setTitleVisibility(int titleVisibility) {
        this.titleVisibility = titleVisibility;
    }

    public void setLikedUsers(List<UserData> likedUsers) {
        this.likedUsers = likedUsers;
    }

    public void setRecognizedUsers(List<UserData> recognizedUsers) {
        this.recognizedUsers = recognizedUsers;
    }

    /**
     * commentsVisibility reflects the new list only after updateCommentsVisibility or
     * notifyUpdated runs.
     */
    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setLikeCountVisibility(int likeCountVisibility) {
        this.likeCountVisibility = likeCountVisibility;
    }

    public void setRsvpStatus(int rsvpStatus) {
        this.rsvpStatus = rsvpStatus;
    }

    public void setDateVisibility(int dateVisibility) {
        this.dateVisibility = dateVisibility;
    }

    public void setImageOverlayVisibility(int imageOverlayVisibility) {
        this.imageOverlayVisibility = imageOverlayVisibility;
    }

    public void setImageLinkVisibility(int imageLinkVisibility) {
        this.imageLinkVisibility = imageLinkVisibility;
    }

    public void setCommentCountVisibility(int commentCountVisibility) {
        this.commentCountVisibility = commentCountVisibility;
    }

    public void setCaptionVisibility(int captionVisibility) {
        this.captionVisibility = captionVisibility;
    }

    public void setCommentsVisibility(int commentsVisibility) {
        this.commentsVisibility = commentsVisibility;
    }

    public void setImageVisibility(int imageVisibility) {
        this.imageVisibility = imageVisibility;
    }

    public void setAttachmentVisibility(int attachmentVisibility) {
        this.attachmentVisibility = attachmentVisibility;
    }

    public void setDescriptionVisibility(int descriptionVisibility) {
        this.descriptionVisibility = descriptionVisibility;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    /**
     * Recomputes all derived fields from the data fields. No step reads a display field that
     * another step writes, so their order does not change the result. Each run does start from the
     * flags left by the previous one, since some steps only raise flags.
     */
    @Override
    public void onSessionChanged() {
        updateTitle();
        updateCaptionVisibility();
        updatePublishedDate();
        updateDescriptionVisibility();
        updateImageVisibilities();
        updatePermissionVisibility();
        updateLikeCountVisibility();
        updateRecognizedUsersVisibility();
    }

    public void setRsvpCount(int rsvpCount) {
        this.rsvpCount = rsvpCount;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both, or every later read lands on the wrong value. Derived state is restored
     * too, so an unparcelled copy shows the same flags without rerunning onSessionChanged.
     */
    public Content(Parcel parcel) {
        id = parcel.readInt();
        milestoneType = parcel.readInt();
        title = parcel.readString();
        caption = parcel.readString();
        description = parcel.readString();
        // A null parcelable written by writeParcelable comes back as null here, so a post without
        // an image stays without one.
        image = parcel.readParcelable(FeedImageItem.class.getClassLoader());
        video = parcel.readParcelable(FeedVideoItem.class.getClassLoader());
        commentCount = parcel.readInt();
        publishedOn = parcel.readString();
        expiryOn = parcel.readString();
        startedOn = parcel.readString();
        endedOn = parcel.readString();
        createdBy = parcel.readParcelable(UserData.class.getClassLoader());
        // Booleans travel as one byte, 1 for true and 0 for false, matching the writeByte calls in
        // writeToParcel.
        featured = parcel.readByte() != 0;
        canShareExternally = parcel.readByte() != 0;
        viewed = parcel.readByte() != 0;
        liked = parcel.readByte() != 0;
        canDownloadAttachment = parcel.readByte() != 0;
        parentProblem = parcel.readInt();
        isImplemented = parcel.readByte() != 0;
        ideasCount = parcel.readInt();
        price = parcel.readDouble();
        where = parcel.readString();
        // A list written as null by writeTypedList comes back null from createTypedArrayList, not
        // as an empty list.
        attachments = parcel.createTypedArrayList(Attachment.CREATOR);
        comments = parcel.createTypedArrayList(Comment.CREATOR);
        type = parcel.readInt();
        point = parcel.readInt();
        acknowledged = parcel.readByte() != 0;
        shouldAcknowledged = parcel.readByte() != 0;
        likeCount = parcel.readInt();
        likedUsers = parcel.createTypedArrayList(UserData.CREATOR);
        recognizedUsers = parcel.createTypedArrayList(UserData.CREATOR);
        status = parcel.readInt();
        flagged = parcel.readByte() != 0;
        sku = parcel.readString();
        rewardClaim = parcel.readParcelable(RewardClaim.class.getClassLoader());
        recognitionType = parcel.readParcelable(RecognitionTemplet.class.getClassLoader());
        permissions = parcel.readParcelable(ContentPermission.class.getClassLoader());
        shareText = parcel.readString();
        canRsvp = parcel.readByte() != 0;
        showRsvp = parcel.readByte() != 0;
        rsvpStatus = parcel.readInt();
        rsvpCount = parcel.readInt();
        rewardType = parcel.readInt();
        maxAttendees = parcel.readInt();
        isAdminSubmitted = parcel.readByte() != 0;
        threadId = parcel.readString();
        users = parcel.createTypedArrayList(UserData.CREATOR);
        category = parcel.readString();
        count = parcel.readInt();
        recognizedDate = parcel.readString();
        subtitle = parcel.readString();
        publishedDate = parcel.readString();
        loading = parcel.readByte() != 0;
        titleVisibility = parcel.readInt();
        captionVisibility = parcel.readInt();
        dateVisibility = parcel.readInt();
        formattedDate = parcel.readString();
        descriptionVisibility = parcel.readInt();
        imageVisibility = parcel.readInt();
        videoVisibility = parcel.readInt();
        imageOverlayVisibility = parcel.readInt();
        videoOverlayVisibility = parcel.readInt();
        imageLinkVisibility = parcel.readInt();
        attachmentVisibility = parcel.readInt();
        commentsVisibility = parcel.readInt();
        commentCountVisibility = parcel.readInt();
        likeCountVisibility = parcel.readInt();
        recognizedUsersVisibility = parcel.readInt();
        // anonymous is written and read last, after all derived state.
        anonymous = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the Parcel constructor step for step, and flags is passed through to the nested
        // parcelables.
        dest.writeInt(id);
        dest.writeInt(milestoneType);
        dest.writeString(title);
        dest.writeString(caption);
        dest.writeString(description);
        dest.writeParcelable(image, flags);
        dest.writeParcelable(video, flags);
        dest.writeInt(commentCount);
        dest.writeString(publishedOn);
        dest.writeString(expiryOn);
        dest.writeString(startedOn);
        dest.writeString(endedOn);
        dest.writeParcelable(createdBy, flags);
        dest.writeByte((byte) (featured ? 1 : 0));
        dest.writeByte((byte) (canShareExternally ? 1 : 0));
        dest.writeByte((byte) (viewed ? 1 : 0));
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeByte((byte) (canDownloadAttachment ? 1 : 0));
        dest.writeInt(parentProblem);
        dest.writeByte((byte) (isImplemented ? 1 : 0));
        dest.writeInt(ideasCount);
        dest.writeDouble(price);
        dest.writeString(where);
        dest.writeTypedList(attachments);
        dest.writeTypedList(comments);
        dest.writeInt(type);
        dest.writeInt(point);
        dest.writeByte((byte) (acknowledged ? 1 : 0));
        dest.writeByte((byte) (shouldAcknowledged ? 1 : 0));
        dest.writeInt(likeCount);
        dest.writeTypedList(likedUsers);
        dest.writeTypedList(recognizedUsers);
        dest.writeInt(status);
        dest.writeByte((byte) (flagged ? 1 : 0));
        dest.writeString(sku);
        dest.writeParcelable(rewardClaim, flags);
        dest.writeParcelable(recognitionType, flags);
        dest.writeParcelable(permissions, flags);
        dest.writeString(shareText);
        dest.writeByte((byte) (canRsvp ? 1 : 0));
        dest.writeByte((byte) (showRsvp ? 1 : 0));
        dest.writeInt(rsvpStatus);
        dest.writeInt(rsvpCount);
        dest.writeInt(rewardType);
        dest.writeInt(maxAttendees);
        dest.writeByte((byte) (isAdminSubmitted ? 1 : 0));
        dest.writeString(threadId);
        dest.writeTypedList(users);
        dest.writeString(category);
        dest.writeInt(count);
        dest.writeString(recognizedDate);
        dest.writeString(subtitle);
        dest.writeString(publishedDate);
        dest.writeByte((byte) (loading ? 1 : 0));
        dest.writeInt(titleVisibility);
        dest.writeInt(captionVisibility);
        dest.writeInt(dateVisibility);
        dest.writeString(formattedDate);
        dest.writeInt(descriptionVisibility);
        dest.writeInt(imageVisibility);
        dest.writeInt(videoVisibility);
        dest.writeInt(imageOverlayVisibility);
        dest.writeInt(videoOverlayVisibility);
        dest.writeInt(imageLinkVisibility);
        dest.writeInt(attachmentVisibility);
        dest.writeInt(commentsVisibility);
        dest.writeInt(commentCountVisibility);
        dest.writeInt(likeCountVisibility);
        dest.writeInt(recognizedUsersVisibility);
        dest.writeByte((byte) (anonymous ? 1 : 0));
    }

    // The screens read some fields under these names too.

    public UserData getRecognizedBy() { return createdBy; }

    /**
     * Returns the same object as the rewardClaim field; getRecognizedBy likewise returns
     * createdBy.
     */
    public RewardClaim getReward() { return rewardClaim; }

    /**
     * getPointValue and getRewardPoints both return point, filled from the JSON key "points", so
     * the two always agree.
     */
    public int getPointValue() { return point; }

    public int getRewardPoints() { return point; }

    /**
     * Gives the same value as isCanShareExternally.
     */
    public boolean isShareable() { return canShareExternally; }

    /**
     * Gives the same value as isCanDownloadAttachment.
     */
    public boolean getAttachmentPermission() { return canDownloadAttachment; }

    /** The comment row shows with the view-comments permission (as attachments do), not only once comments exist. */
    public int getCommentVisibility() { return getAttachmentVisibility(); }

    /** The like button shows only when the permissions allow liking. */
    public int getLikeVisibility() { return permissions != null && permissions.getCanLike() ? View.VISIBLE : View.GONE; }

    /** A recognition posted without its author's name. */
    @SerializedName("isAnonymous")
    public boolean anonymous;

    public boolean isAnonymous() { return anonymous; }

    /**
     * Returns description as currently stored. getDescriptionWithoutFigures may already have
     * stripped its figure tags, and updateDescriptionVisibility may have replaced a null with "".
     */
    public String getDescriptionHtml() { return description; }

    /** Recomputes the display state after fields were changed in place. */
    public void notifyUpdated() { onSessionChanged(); }
}
