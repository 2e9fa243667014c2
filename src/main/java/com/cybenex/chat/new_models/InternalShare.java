/*
 * Describes a piece of app content shared into a chat: a numeric id and content type, a title, a
 * type string, a share URL and an optional UrlPreview. None of its fields carry Gson annotations.
 * The public fields are also reachable through setters and getters, and the whole object crosses
 * component boundaries as a Parcelable. writeToParcel and the Parcel constructor handle the six
 * fields in one order, ending with the nested UrlPreview.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat.response.InternalShareCreator;

import com.cybenex.socialfeed.newmodels.UrlPreview;

public class InternalShare implements Parcelable
{
    public int id;

    public int contentType;

    public String title;

    public String type;

    public String shareUrl;

    public UrlPreview urlPreview;

    public InternalShare() { }

    public void setUrlPreview(UrlPreview urlPreview)
    {
        this.urlPreview = urlPreview;
    }

    public int getContentType()
    {
        return contentType;
    }

    public String getTitle()
    {
        return this.title;
    }

    public String getType()
    {
        return type;
    }

    public void setShareUrl(String shareUrl)
    {
        this.shareUrl = shareUrl;
    }

    public String getShareUrl()
    {
        return shareUrl;
    }

    public UrlPreview getUrlPreview()
    {
        return this.urlPreview;
    }

    public void setContentType(int contentType)
    {
        this.contentType = contentType;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    /*
     * Parcelable override
     * */

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(id);
        dest.writeInt(contentType);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(shareUrl);
        // writeParcelable records the preview's class, which is why the reader passes UrlPreview's
        // class loader; a null preview stays null.
        dest.writeParcelable(urlPreview, flags);
    }

    public static final Parcelable.Creator<InternalShare> CREATOR = new InternalShareCreator();

    public InternalShare(Parcel in)
    {
        // The reads follow the write order exactly: two ints, three strings, then the preview. A
        // field moved on only one side shifts every read after it.
        id = in.readInt();
        contentType = in.readInt();
        title = in.readString();
        type = in.readString();
        shareUrl = in.readString();
        urlPreview = in.readParcelable(UrlPreview.class.getClassLoader());
    }

    /*
     * Parcelable override
     * */
}
