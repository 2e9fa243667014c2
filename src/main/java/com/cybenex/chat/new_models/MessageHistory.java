/*
 * Holds one chat message with fields that Gson fills through the @SerializedName keys, plus a
 * second set of display fields that the update methods derive from those raw fields.
 * onSessionChanged runs the updates as a batch. Until it or the individual update methods run
 * after a raw field changes, the display fields keep their old values. The whole object, raw and
 * derived fields alike, can be passed through a Parcel; the Parcel constructor reads fields in
 * exactly the order writeToParcel writes them. equals compares raw and derived fields together, so
 * two copies match only once both have been refreshed the same way.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import app.resources2.DrawableIds;
import app.auth.listener.SessionListener;
import app.chat.response.MessageHistoryCreator;
import com.app.storage.file.download.FileDownloadCallback;
import app.theme.DateFormatter;
import app.util.AppSettings;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.MentionedUser;
import com.cybenex.socialfeed.newmodels.UrlPreview;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.Objects;

public class MessageHistory implements Parcelable, SessionListener {


    /**
     * Has no JSON annotation and is set only through setTimestamp or the Parcel constructor; it is
     * parceled behind a presence byte so that null survives the round trip.
     */
    public Long timestamp;

    @Expose
    @SerializedName("id")
    public String id;

    /**
     * Read by updateStatusIcon: 0 and 1 each pick their own icon, and any other value picks the
     * not-sent icon.
     */
    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("isDeleted")
    public boolean deleted;

    /**
     * Drives the layout and icon choices. updateTypeIcon, updateThumbnailUrl and updateMediaIcon
     * switch on it or call methods on it, so a null type throws there. The display-type methods
     * reach it only for messages that are not notifications.
     */
    @Expose
    @SerializedName("type")
    public String type;

    /**
     * updateGroupVisibility calls equalsIgnoreCase on this value, so it must be non-null before
     * onSessionChanged runs.
     */
    @Expose
    @SerializedName("roomType")
    public String roomType;

    @Expose
    @SerializedName("roomName")
    public String roomName;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("sentDate")
    public String sentDate;

    @Expose
    @SerializedName("localMessageId")
    public String localMessageId;

    @Expose
    @SerializedName("notification")
    public boolean notification;

    /**
     * Most update methods read the attachment; updateAttachmentTitle and updateAttachmentExtension
     * also write the title and extension back into it.
     */
    @Expose
    @SerializedName("attachment")
    public Attachment attachment;

    /**
     * The sender. When it is null, isFromCurrentUser returns false and updateUserName leaves
     * userName unchanged.
     */
    @Expose
    @SerializedName("from")
    public UserData from;

    @Expose
    @SerializedName("roomId")
    public String roomId;


    @Expose
    @SerializedName("canSend")
    public boolean canSend;

    @Expose
    @SerializedName("roomImage")
    public String roomImage;

    /**
     * Local flag with no JSON mapping; it is still parceled and compared in equals.
     */
    public boolean selected;

    /**
     * The JSON key contains a hyphen, so the mapping relies on this annotation rather than on the
     * field name.
     */
    @Expose
    @SerializedName("thread-id")
    public String threadId;

    /**
     * Starts at -1. Gson builds objects through the no-argument constructor when one exists, so -1
     * remains when the JSON has no such key.
     */
    @Expose
    @SerializedName("collapseGroupId")
    public int collapseGroupId = -1;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("urlPreview")
    public UrlPreview urlPreview;

    @Expose
    @SerializedName("rawMessage")
    public String rawMessage;

    @Expose
    @SerializedName("rawCaption")
    public String rawCaption;

    @Expose
    @SerializedName("mentionUsers")
    public ArrayList<MentionedUser> mentionUsers;


    /**
     * The fields below carry no JSON annotation. The update methods derive them from the raw
     * fields, and those methods set the visibility fields to View.VISIBLE or View.GONE.
     */
    public int displayType;
    public String formattedSentDate;
    public String userName;
    public int groupVisibility;
    public String thumbnailUrl;
    public String attachmentUrl;
    public int attachmentVisibility;
    public int mediaIcon;
    public int mediaIconVisibility;
    public int statusIcon;
    public int typeIcon;
    public String fileSize;
    /**
     * No update method derives this flag; only setRead and the Parcel constructor change it.
     */
    public boolean read;
    public int actionVisibility;
    public int progress;

    /**
     * Display fields keep the Java defaults (0, null, false) until the update methods run.
     */
    public MessageHistory() {


    }

    // Recomputes the derived display fields.
    @Override
    public void onSessionChanged() {
        // None of these steps reads a display field that another step writes; each reads only raw
        // fields and the attachment.
        updateFormattedSentDate();
        // This uses updateDisplayType, not resolveDisplayType. A deleted message therefore keeps
        // its type-based value, and a document gets 6 or 7 rather than 12 or 13.
        updateDisplayType();

        updateUserName();
        updateGroupVisibility();
        updateAttachmentUrl();
        updateAttachmentTitle();
        updateAttachmentExtension();
        updateThumbnailUrl();
        updateMediaIcon();
        updateStatusIcon();
        updateTypeIcon();
        updateFileSize();
        updateProgress();
        updateActionVisibility();

    }


    public boolean isFromCurrentUser() {
        // Returns true only when a sender with a non-null id is present and that id compares == to
        // AppSettings.getUserId(). A missing sender or id yields false instead of throwing.
        return (from != null && from.getId() != null && from.getId() == AppSettings.getUserId());
    }

    public boolean isNotification() {
        return notification;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public UserData getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getFormattedSentDate() {
        return formattedSentDate;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getRoomType() {
        return roomType;
    }

    public UrlPreview getUrlPreview() {
        return urlPreview;
    }

    public void setUrlPreview(UrlPreview urlPreview) {
        this.urlPreview = urlPreview;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setFrom(UserData from) {
        this.from = from;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSentDate(String sentDate) {
        this.sentDate = sentDate;
    }

    public String getSentDate() {
        return sentDate;
    }

    public void setCollapseGroupId(int collapseGroupId) {
        this.collapseGroupId = collapseGroupId;
    }

    public void setActionVisibility(int actionVisibility) {
        this.actionVisibility = actionVisibility;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setLocalMessageId(String localMessageId) {
        this.localMessageId = localMessageId;
    }

    public void setAttachmentVisibility(int attachmentVisibility) {
        this.attachmentVisibility = attachmentVisibility;
    }

    public int getAttachmentVisibility() {
        return attachmentVisibility;
    }

    public void setRawMessage(String rawMessage) {
        this.rawMessage = rawMessage;
    }

    public void setTypeIcon(int typeIcon) {
        this.typeIcon = typeIcon;
    }

    public int getTypeIcon() {
        return typeIcon;
    }


    public boolean isCanSend() {
        return canSend;
    }

    public void setCanSend(boolean canSend) {
        this.canSend = canSend;
    }

    public boolean isRead() {
        return read;
    }

    public void setRoomImage(String roomImage) {
        this.roomImage = roomImage;
    }


    public void setStatusIcon(int statusIcon) {
        this.statusIcon = statusIcon;
    }

    public int getStatusIcon() {
        return statusIcon;
    }


    public final void updateAttachmentExtension() {
        // Acts only on document messages whose attachment URL contains a '?'. It takes the text
        // between the last '.' before the first '?' and that '?', so a URL ending in
        // /docs/report.pdf?sig=abc gives "pdf". Without a '?', indexOf returns -1, lastIndexOf
        // searching from -1 also returns -1, and the attachment is left untouched.
        if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase("document") && attachment != null &&
                !TextUtils.isEmpty(attachment.getUrl()) &&
                attachment.getUrl().lastIndexOf('.', attachment.getUrl().indexOf('?')) != -1 &&
                attachment.getUrl().indexOf('?') != -1) {
            attachment.setExtension(attachment.getUrl().substring(
                    attachment.getUrl().lastIndexOf('.', attachment.getUrl().indexOf('?')) + 1,
                    attachment.getUrl().indexOf('?')));
        }
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }



    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public void setMediaIcon(int mediaIcon) {
        this.mediaIcon = mediaIcon;
    }

    public int getMediaIcon() {
        return mediaIcon;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }


    public final void updateAttachmentTitle() {
        // Uses the same scan as updateAttachmentExtension but looks for the last '/' before the
        // first '?'. A URL ending in /docs/report.pdf?sig=abc sets the title "report.pdf". A URL
        // with no '?', or no '/' before it, leaves the title as it was.
        if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase("document") && attachment != null &&
                !TextUtils.isEmpty(attachment.getUrl()) &&
                attachment.getUrl().lastIndexOf('/', attachment.getUrl().indexOf('?')) != -1 &&
                attachment.getUrl().indexOf('?') != -1) {
            attachment.setTitle(attachment.getUrl().substring(
                    attachment.getUrl().lastIndexOf('/', attachment.getUrl().indexOf('?')) + 1,
                    attachment.getUrl().indexOf('?')));
        }
    }



    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }


    public void setMediaIconVisibility(int mediaIconVisibility) {
        this.mediaIconVisibility = mediaIconVisibility;
    }

    public int getMediaIconVisibility() {
        return mediaIconVisibility;
    }

    public int getCollapseGroupId() {
        return collapseGroupId;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setGroupVisibility(int groupVisibility) {
        this.groupVisibility = groupVisibility;
    }

    public int getGroupVisibility() {
        return groupVisibility;
    }



    public String getLocalMessageId() {
        return localMessageId;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public ArrayList<MentionedUser> getMentionUsers() {
        return mentionUsers;
    }

    public void setMentionUsers(ArrayList<MentionedUser> mentionUsers) {
        this.mentionUsers = mentionUsers;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public int getActionVisibility() {
        return actionVisibility;
    }

    public void setFormattedSentDate(String formattedSentDate) {
        this.formattedSentDate = formattedSentDate;
    }

    public String getRawMessage() {
        return rawMessage;
    }

    public void setRawCaption(String rawCaption) {
        this.rawCaption = rawCaption;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getRoomImage() {
        return roomImage;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }


    /**
     * Parcel data carries no field names, so adding, removing or reordering a field on only one
     * side shifts every later read. The leading byte says whether a timestamp long follows,
     * because the Long field may be null.
     */
    public MessageHistory(Parcel in) {
        if (in.readByte() == 0) {
            timestamp = null;
        } else {
            timestamp = in.readLong();
        }
        id = in.readString();
        status = in.readInt();
        deleted = in.readByte() != 0;
        type = in.readString();
        roomType = in.readString();
        roomName = in.readString();
        message = in.readString();
        sentDate = in.readString();
        localMessageId = in.readString();
        notification = in.readByte() != 0;
        // Nested Parcelables are read with their own class loaders; a null that writeParcelable
        // wrote reads back as null.
        attachment = in.readParcelable(Attachment.class.getClassLoader());
        from = in.readParcelable(UserData.class.getClassLoader());
        roomId = in.readString();
        canSend = in.readByte() != 0;
        roomImage = in.readString();
        selected = in.readByte() != 0;
        threadId = in.readString();
        collapseGroupId = in.readInt();
        title = in.readString();
        urlPreview = in.readParcelable(UrlPreview.class.getClassLoader());
        rawMessage = in.readString();
        rawCaption = in.readString();
        // Rebuilds the list with MentionedUser.CREATOR; a null list that writeTypedList wrote
        // reads back as null.
        mentionUsers = in.createTypedArrayList(MentionedUser.CREATOR);
        displayType = in.readInt();
        formattedSentDate = in.readString();
        userName = in.readString();
        groupVisibility = in.readInt();
        thumbnailUrl = in.readString();
        attachmentUrl = in.readString();
        attachmentVisibility = in.readInt();
        mediaIcon = in.readInt();
        mediaIconVisibility = in.readInt();
        statusIcon = in.readInt();
        typeIcon = in.readInt();
        fileSize = in.readString();
        actionVisibility = in.readInt();
        progress = in.readInt();
        read = in.readByte() != 0;
    }

    /**
     * The Parcelable.Creator that Android requires is supplied by MessageHistoryCreator rather
     * than by an inline class.
     */
    public static final Creator<MessageHistory> CREATOR = new MessageHistoryCreator();

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 0 for a null timestamp, or 1 followed by the value; the Parcel constructor checks
        // this byte before it reads a long.
        if (timestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(timestamp);
        }
        dest.writeString(id);
        dest.writeInt(status);
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeString(type);
        dest.writeString(roomType);
        dest.writeString(roomName);
        dest.writeString(message);
        dest.writeString(sentDate);
        dest.writeString(localMessageId);
        dest.writeByte((byte) (notification ? 1 : 0));
        dest.writeParcelable(attachment, flags);
        dest.writeParcelable(from, flags);
        dest.writeString(roomId);
        dest.writeByte((byte) (canSend ? 1 : 0));
        dest.writeString(roomImage);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(threadId);
        dest.writeInt(collapseGroupId);
        dest.writeString(title);
        dest.writeParcelable(urlPreview, flags);
        dest.writeString(rawMessage);
        dest.writeString(rawCaption);
        dest.writeTypedList(mentionUsers);
        dest.writeInt(displayType);
        dest.writeString(formattedSentDate);
        dest.writeString(userName);
        dest.writeInt(groupVisibility);
        dest.writeString(thumbnailUrl);
        dest.writeString(attachmentUrl);
        dest.writeInt(attachmentVisibility);
        dest.writeInt(mediaIcon);
        dest.writeInt(mediaIconVisibility);
        dest.writeInt(statusIcon);
        dest.writeInt(typeIcon);
        dest.writeString(fileSize);
        dest.writeInt(actionVisibility);
        dest.writeInt(progress);
        dest.writeByte((byte) (read ? 1 : 0));
    }


    public String formatSentDate() {
        // Parses sentDate with the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z' and renders it as hh:mm
        // aa, a two-digit 12-hour time with an AM/PM marker. The result is upper-cased so the
        // marker always appears in capitals. An empty or null sentDate gives "". Unlike
        // updateFormattedSentDate, this also returns the stored value.
        if (!TextUtils.isEmpty(sentDate)) {
            formattedSentDate = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "hh:mm aa", sentDate)
                    .toUpperCase();
        } else {
            formattedSentDate = "";
        }
        return formattedSentDate;
    }

    public void updateDisplayType() {
        // Notifications get 1 whatever their type. Otherwise the value depends on type and sender,
        // with the first number for messages from the current user: text 2/3, image 4/5, video
        // 8/9, content, interaction, profile and socialfeed 11/10, document and audio 6/7. A
        // received video, for example, ends as 9. An unknown type hits default and leaves the
        // previous value, 0 on a fresh object. The deleted flag is not consulted.
        if (notification) {
            displayType = 1;
        } else {
            if (isFromCurrentUser()) {

                switch (getType()) {
                    case "text":
                        displayType = 2;
                        break;
                    case "image":
                        displayType = 4;
                        break;
                    case "video":
                        displayType = 8;
                        break;
                    case "content":
                        displayType = 11;
                        break;
                    case "interaction":
                        displayType = 11;
                        break;
                    case "profile":
                        displayType = 11;
                        break;
                    case "socialfeed":
                        displayType = 11;
                        break;
                    case "document":
                        displayType = 6;
                        break;
                    case "audio":
                        displayType = 6;
                        break;
                    default:
                        break;
                }
            }
            else{
                switch (getType()) {
                    case "text":
                        displayType = 3;
                        break;
                    case "image":
                        displayType = 5;
                        break;
                    case "video":
                        displayType = 9;
                        break;
                    case "content":
                        displayType = 10;
                        break;
                    case "interaction":
                        displayType = 10;
                        break;
                    case "profile":
                        displayType = 10;
                        break;
                    case "socialfeed":
                        displayType = 10;
                        break;
                    case "document":
                        displayType = 7;
                        break;
                    case "audio":
                        displayType = 7;
                        break;
                    default:
                        break;
                }
            }
        }
        setDisplayType(displayType);

    }

    public void updateUserName() {
        // Builds the name from the sender's first and last name via Utilities.getUserName.
        if (from != null) {
            userName = Utilities.getUserName(from.getFirstName(), from.getLastName());
        }
    }

    public void updateGroupVisibility() {
        // Any letter case of "group" gives View.VISIBLE; every other non-null value gives
        // View.GONE.
        if (roomType.equalsIgnoreCase("group")) {
            groupVisibility = View.VISIBLE;
        } else {
            groupVisibility = View.GONE;
        }
    }

    public void updateAttachmentUrl() {
        // Copies the attachment caption into attachmentUrl and makes it visible when the caption
        // is non-empty. With no attachment or an empty caption, attachmentUrl becomes "" and the
        // visibility becomes View.GONE.
        if (attachment != null && !TextUtils.isEmpty(attachment.getCaption())) {
            attachmentVisibility = View.VISIBLE;
            attachmentUrl = attachment.getCaption();

        } else {
            attachmentUrl = "";
            attachmentVisibility = View.GONE;
        }

    }

    public void updateFileSize() {
        // Gets the size text for the attachment URL from FileDownloadCallback.getFileSize; without
        // an attachment or URL the size is the empty string.
        if (getAttachment() != null && !TextUtils.isEmpty(getAttachment().getUrl())) {
            fileSize = FileDownloadCallback.getFileSize(getAttachment().getUrl());
        } else {
            fileSize = "";
        }
    }

    public void updateThumbnailUrl() {
        // Only image and video messages that have a thumbnail change thumbnailUrl; in every other
        // case the previous value stays.
        if ((getType().equalsIgnoreCase("image") || getType().equalsIgnoreCase("video"))
                && getAttachment() != null && getAttachment().getThumbnail() != null) {
            if (!getAttachment().getThumbnail().contains("http") && !getAttachment().getThumbnail().contains("https")) {
                thumbnailUrl = "file://" + getAttachment().getThumbnail();
            } else {
                thumbnailUrl = getAttachment().getThumbnail();
            }
        }
    }

    public void updateMediaIcon() {
        // Text and audio messages always end with icon 0 and View.GONE.
        if (!getType().equalsIgnoreCase("text") && !getType().equalsIgnoreCase("audio")) {
            String extension = "";
            if (getAttachment() != null) {
                if (getAttachment().getUrl() != null && (getAttachment().getUrl().contains("http") ||
                        getAttachment().getUrl().contains("https"))) {
                    extension = Utilities.getExtentionFromPath(getAttachment().getUrl());
                    getAttachment().getThumbnail();
                } else {
                    extension = Utilities.getExtentionFromPath("file:///" + getAttachment().getThumbnail());
                }
            }
            // An extension equal to gif, in any case, is checked before video, so a video whose
            // extension is gif shows gif_icon. Other videos show content_play, and everything else
            // clears the icon to 0 and hides it.
            if (getType().equalsIgnoreCase("video") || extension.equalsIgnoreCase("gif")) {
                mediaIconVisibility = View.VISIBLE;
                if (extension.equalsIgnoreCase("gif")) {
                    mediaIcon = DrawableIds.gif_icon;
                } else {
                    mediaIcon = DrawableIds.content_play;
                }
            } else {
                mediaIcon = 0;
                mediaIconVisibility = View.GONE;
            }
        } else {
            mediaIcon = 0;
            mediaIconVisibility = View.GONE;
        }
    }

    public void updateFormattedSentDate() {
        // Applies the same parsing as formatSentDate without returning the result;
        // onSessionChanged calls this variant.
        if (!TextUtils.isEmpty(sentDate)) {
            formattedSentDate = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "hh:mm aa", sentDate)
                    .toUpperCase();
        }else{
            formattedSentDate = "";
        }
    }

    public int resolveDisplayType() {
        // Uses the same mapping as updateDisplayType with two differences. A deleted message takes
        // the text value for its side, 2 for the current user and 3 otherwise, whatever its type.
        // Documents get 12 or 13 instead of sharing 6 or 7 with audio. For an own deleted image
        // the result is 2 rather than 4. The value is both stored and returned.
        if (notification) {
            displayType = 1;
        } else {
            if (isFromCurrentUser()) {
                if (deleted) {
                    displayType = 2;
                }
                else{
                    switch (getType()) {
                        case "text":
                            displayType = 2;
                            break;
                        case "image":
                            displayType = 4;
                            break;
                        case "video":
                            displayType = 8;
                            break;
                        case "content":
                            displayType = 11;
                            break;
                        case "interaction":
                            displayType = 11;
                            break;
                        case "profile":
                            displayType = 11;
                            break;
                        case "socialfeed":
                            displayType = 11;
                            break;
                        case "document":
                            displayType = 12;
                            break;
                        case "audio":
                            displayType = 6;
                            break;
                        default:
                            break;
                    }
                }
            } else {
                if (deleted) {
                    displayType = 3;
                }
                else{
                    switch (getType()) {
                        case "text":
                            displayType = 3;
                            break;
                        case "image":
                            displayType = 5;
                            break;
                        case "video":
                            displayType = 9;
                            break;
                        case "content":
                            displayType = 10;
                            break;
                        case "interaction":
                            displayType = 10;
                            break;
                        case "profile":
                            displayType = 10;
                            break;
                        case "socialfeed":
                            displayType = 10;
                            break;
                        case "document":
                            displayType = 13;
                            break;
                        case "audio":
                            displayType = 7;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        setDisplayType(displayType);

        return displayType;
    }

    public void updateTypeIcon() {
        // Sets an icon only for content, interaction, socialfeed and profile. For any other type
        // typeIcon keeps its previous value, 0 on a fresh object, and a null type makes the switch
        // throw.
        switch (getType()) {
            case "content":
                typeIcon = DrawableIds.ic_content_ns;
                break;
            case "interaction":
                typeIcon = DrawableIds.ic_interaction_ns;
                break;
            case "socialfeed":
                typeIcon = DrawableIds.ic_social_feed_ns;
                break;
            case "profile":
                typeIcon = DrawableIds.ic_user_feed_ns;
                break;
            default:
                break;
        }
    }

    public void updateStatusIcon() {
        // Status 0 selects message_sent and 1 selects message_read. Every other status, including
        // negative ones, selects message_not_sent.
        if (status == 0) {
            statusIcon = DrawableIds.message_sent;
        } else if (getStatus() == 1) {
            statusIcon = DrawableIds.message_read;
        } else {
            statusIcon = DrawableIds.message_not_sent;
        }
    }

    public void updateProgress() {
        // Mirrors the attachment's position into progress, and uses 0 when there is no attachment.
        if (getAttachment() != null) {
            progress = getAttachment().getPosition();
        } else {
            progress = 0;
        }
    }

    public void updateActionVisibility() {
        // The action is visible only when an attachment exists and its isHidden() returns true;
        // otherwise it is View.GONE.
        if (getAttachment() != null) {
            if (getAttachment().isHidden()) {
                actionVisibility = View.VISIBLE;
            } else {
                actionVisibility = View.GONE;
            }
        } else {
            actionVisibility = View.GONE;
        }
    }

    public String getRawCaption() {
        return rawCaption;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the raw identity and content fields together with the derived display fields,
        // so a refreshed copy and an unrefreshed copy of the same message differ, for example in
        // formattedSentDate. title, roomId, roomName, threadId, collapseGroupId, urlPreview,
        // rawMessage, rawCaption, mentionUsers, canSend and roomImage are not compared, so
        // messages that differ only there count as equal.
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null.
        if (!(obj instanceof MessageHistory)) {
            return false;
        }
        MessageHistory that = (MessageHistory) obj;
        return Objects.equals(timestamp, that.timestamp) && status == that.status
                && notification == that.notification && selected == that.selected  && read == that.read
                && deleted == that.deleted && displayType == that.displayType
                && groupVisibility == that.groupVisibility
                && attachmentVisibility == that.attachmentVisibility && mediaIcon == that.mediaIcon
                && mediaIconVisibility == that.mediaIconVisibility && statusIcon == that.statusIcon
                && typeIcon == that.typeIcon && actionVisibility == that.actionVisibility
                && progress == that.progress && Objects.equals(roomType, that.roomType)
                && Objects.equals(type, that.type) && Objects.equals(message, that.message)
                && Objects.equals(sentDate, that.sentDate) && Objects.equals(from, that.from)
                && Objects.equals(id, that.id) && Objects.equals(localMessageId, that.localMessageId)
                && Objects.equals(attachment, that.attachment)
                && Objects.equals(formattedSentDate, that.formattedSentDate)
                && Objects.equals(userName, that.userName)
                && Objects.equals(thumbnailUrl, that.thumbnailUrl)
                && Objects.equals(attachmentUrl, that.attachmentUrl)
                && Objects.equals(fileSize, that.fileSize);
    }

}
