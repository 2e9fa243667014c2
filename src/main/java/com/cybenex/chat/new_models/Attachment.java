/*
 * Holds one chat attachment. The annotated fields thumbnail, url, caption, rawCaption and type map
 * to JSON keys, while the display flags, position, extension, title and mentioned users are set
 * through setters. isVideo and isAnimatedImage classify the file from its extension or URL path,
 * and equality depends only on url and type. The Parcel constructor and writeToParcel move every
 * non-transient field in one fixed order, so the upload state never leaves this object. The
 * SessionListener callback is empty.
 */
package com.cybenex.chat.new_models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.chat.response.AttachmentCreator;

import com.cybenex.content.new_models.MentionedUser;

import java.util.ArrayList;

public class Attachment implements Parcelable, SessionListener
{
    /**
     * Starts false both here and in the no-argument constructor; after unparcelling it takes the
     * value of the first byte read.
     */
    public boolean enabled = false;

    public boolean isHidden;

    public boolean isLocked;

    public boolean isPinned;

    public ArrayList<MentionedUser> mentionedUsers;

    public int position;

    /**
     * When non-empty, this takes priority over the URL in isVideo.
     */
    public String extension;

    public String title;

    @Expose
    @SerializedName("thumbnail")
    public String thumbnail;

    /**
     * Feeds isVideo when extension is empty, and also feeds isAnimatedImage, equals and hashCode.
     */
    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("caption")
    public String caption;

    @Expose
    @SerializedName("rawCaption")
    public String rawCaption;

    /**
     * Compared in equals and mixed into hashCode together with url.
     */
    @Expose
    @SerializedName("type")
    public int type;

    public void setMentionedUsers(ArrayList <MentionedUser> mentionedUsers)
    {
        this.mentionedUsers = mentionedUsers;
    }

    public String getCaption()
    {
        return this.caption;
    }

    public String getExtension()
    {
        return extension;
    }

    public String getRawCaption()
    {
        return this.rawCaption;
    }

    public int getPosition()
    {
        return this.position;
    }

    /** Upload state of a chat attachment being sent; local only, neither serialized nor parcelled. */
    public transient boolean uploading;
    public transient boolean uploaded;
    public transient boolean failed;
    public transient int progress;

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** A video file by its extension, or by the end of the URL path when no extension is set. */
    public boolean isVideo() {
        // A non-empty extension wins; otherwise the parsed URL path is used, which leaves out any
        // query or fragment. Example: extension null and a url whose path is "/v/clip.MP4"
        // followed by "?x=1" give "/v/clip.MP4", which is lowercased to "/v/clip.mp4" and ends
        // with "mp4", so the result is true.
        String name = !TextUtils.isEmpty(extension) ? extension : (TextUtils.isEmpty(url) ? "" : Uri.parse(url).getPath());
        // Uri.getPath can return null, for example for an opaque URI. This guard stops toLowerCase
        // from being called on null.
        if (name == null) {
            return false;
        }
        name = name.toLowerCase();
        // The suffix checks have no leading dot, so a bare extension such as "mp4" matches as well
        // as a full file name.
        return name.endsWith("mp4") || name.endsWith("mov") || name.endsWith("3gp") || name.endsWith("mkv") || name.endsWith("webm") || name.endsWith("m4v");
    }

    public boolean isAnimatedImage()
    {
        if (!TextUtils.isEmpty(this.url))
        {
            String urlPath = Uri.parse(this.url)
                    .getPath();
            // Unlike isVideo, this check ignores the extension field and does not lowercase the
            // path, so only lowercase gif or webp path endings count.
            if (!TextUtils.isEmpty(urlPath) && (urlPath.endsWith("gif") || urlPath.endsWith("webp")))
            {
                return true;
            }
        }

        return false;
    }

    public boolean isPinned()
    {
        return this.isPinned;
    }

    public boolean isLocked()
    {
        return this.isLocked;
    }

    public boolean isHidden()
    {
        return this.isHidden;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public void setCaption(String caption)
    {
        this.caption = caption;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        // instanceof is false for null, so comparing with null returns false here.
        if (!(o instanceof Attachment))
        {
            return false;
        }

        Attachment attachment = (Attachment)o;

        // Two attachments are equal when URL and type match; two null URLs count as a match.
        return TextUtils.equals(url, attachment.url) && type == attachment.type;
    }

    @Override
    public int hashCode()
    {
        // Consistent with equals, and a null url contributes 0. Example: url null and type 3 give
        // 31 * 0 + 3 = 3.
        return 31 * (url != null ? url.hashCode() : 0) + type;
    }

    public void setRawCaption(String rawCaption)
    {
        this.rawCaption = rawCaption;
    }

    public ArrayList <MentionedUser> getMentionedUsers()
    {
        return mentionedUsers;
    }

    public String getThumbnail()
    {
        return thumbnail;
    }

    public String getTitle()
    {
        return title;
    }

    public int getType()
    {
        return type;
    }

    public String getUrl()
    {
        return url;
    }

    public void setThumbnail(String thumbnail)
    {
        this.thumbnail = thumbnail;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public void setExtension(String extension)
    {
        this.extension = extension;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setPinned(boolean pinned)
    {
        this.isPinned = pinned;
    }

    public Attachment()
    {
        this.enabled = false;
    }

    public void setLocked(boolean locked)
    {
        this.isLocked = locked;
    }

    public void setHidden(boolean hidden)
    {
        this.isHidden = hidden;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /*
     * Parcelable
     * */

    public static final Creator<Attachment> CREATOR = new AttachmentCreator();

    public Attachment(Parcel in)
    {
        // These reads follow writeToParcel exactly: four flag bytes, position, six strings, type,
        // then the mention list. Any change on one side must be mirrored on the other.
        enabled = in.readByte() != 0;
        isHidden = in.readByte() != 0;
        isLocked = in.readByte() != 0;
        isPinned = in.readByte() != 0;
        position = in.readInt();
        extension = in.readString();
        title = in.readString();
        thumbnail = in.readString();
        url = in.readString();
        caption = in.readString();
        rawCaption = in.readString();
        type = in.readInt();
        // Each mention is rebuilt with MentionedUser.CREATOR; a list written as null by
        // writeTypedList comes back as null, not empty.
        mentionedUsers = in.createTypedArrayList(MentionedUser.CREATOR);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Each boolean goes out as one byte, 1 for true and 0 for false, and the constructor reads
        // any non-zero byte as true.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (isHidden ? 1 : 0));
        dest.writeByte((byte) (isLocked ? 1 : 0));
        dest.writeByte((byte) (isPinned ? 1 : 0));
        dest.writeInt(position);
        dest.writeString(extension);
        dest.writeString(title);
        dest.writeString(thumbnail);
        dest.writeString(url);
        dest.writeString(caption);
        dest.writeString(rawCaption);
        dest.writeInt(type);
        dest.writeTypedList(mentionedUsers);
    }

    @Override
    public void onSessionChanged()
    {
    }

    /*
     * Parcelable
     * */
}
