/*
 * Holds one web link parsed by Gson from the link, title, enabled and openInExternalBrowser keys,
 * plus two View visibility values derived from it. onSessionChanged recomputes both visibilities:
 * an empty or null title or link becomes "" with GONE, otherwise VISIBLE. The object crosses
 * Parcels with six fields written and read in one fixed order, so the Parcel constructor and
 * writeToParcel must change together.
 */
package com.cybenex.dashboard.newmodels.notificationmodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import app.auth.listener.SessionListener;
import app.notification.parcel.WeblinkCreator;
import com.google.gson.annotations.SerializedName;

public class Weblink implements Parcelable, SessionListener {

    @SerializedName("link")
    public String link;
    @SerializedName("title")
    public String title;
    @SerializedName("enabled")
    public String enabled;
    @SerializedName("openInExternalBrowser")
    public boolean openInExternalBrowser;

    /**
     * Holds View.VISIBLE or View.GONE once updateTitleVisibility has run; until then it keeps the
     * int default 0, which equals View.VISIBLE.
     */
    public int titleVisibility;
    public int linkVisibility;

    public boolean isOpenInExternalBrowser() {
        return openInExternalBrowser;
    }

    public void setTitleVisibility(int titleVisibility) {
        this.titleVisibility = titleVisibility;
    }

    public void setLinkVisibility(int linkVisibility) {
        this.linkVisibility = linkVisibility;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void onSessionChanged() {
        updateTitleVisibility();
        updateLinkVisibility();
    }

    /**
     * Example: a null title is replaced by "" and hidden with GONE, so getTitle no longer returns
     * null after this runs; a title of "Docs" is left as is and set VISIBLE.
     */
    public final void updateTitleVisibility() {
        if (!TextUtils.isEmpty(title)) {
            setTitleVisibility(View.VISIBLE);
        } else {
            title="";
            setTitleVisibility(View.GONE);
        }
    }

    public final void updateLinkVisibility() {
        if (!TextUtils.isEmpty(link)) {
            setLinkVisibility(View.VISIBLE);
        } else {
            link="";
            setLinkVisibility(View.GONE);
        }
    }

    public Weblink(){

    }
    /**
     * Reads in exactly the order writeToParcel writes; the boolean travels as one byte, where any
     * nonzero value means true.
     */
    public Weblink(Parcel in) {
        link = in.readString();
        title = in.readString();
        enabled = in.readString();
        openInExternalBrowser = in.readByte() != 0;
        titleVisibility = in.readInt();
        linkVisibility = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(title);
        dest.writeString(enabled);
        dest.writeByte((byte) (openInExternalBrowser ? 1 : 0));
        dest.writeInt(titleVisibility);
        dest.writeInt(linkVisibility);
    }

    public static final Creator<Weblink> CREATOR = new WeblinkCreator();
}
