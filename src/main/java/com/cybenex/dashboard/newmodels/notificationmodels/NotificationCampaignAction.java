/*
 * Describes one action attached to a notification campaign. It is keyed by a type string and has
 * separate fields for a video, scan, web link, referral or app menu payload. buildDisplay turns a
 * model's type and payload into a title, image URL, subtitle and two drawable ids on this object,
 * which the getters then return. The payloads and display fields travel together in the parcel, so
 * an action rebuilt from a parcel keeps its computed display without another buildDisplay call.
 */
package com.cybenex.dashboard.newmodels.notificationmodels;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.auth.listener.SessionListener;
import app.notification.parcel.NotificationCampaignActionCreator;

import com.cybenex.app.model.AppReferral;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.socialfeed.models.FeedVideoItem;

public class NotificationCampaignAction implements Parcelable, SessionListener
{
    @SerializedName("type")
    public String type;
    @SerializedName("video")
    public FeedVideoItem video;
    @SerializedName("scan")
    public ARScan scan;
    @SerializedName("web-link")
    public Weblink webLink;
    @SerializedName("app-referral")
    public AppReferral appReferral;
    @SerializedName("app-menu")
    public AppMenu appMenu;
    /**
     * Untyped value from the object key; buildDisplay does not read it and writeToParcel does not
     * write it.
     */
    @SerializedName("object")
    public Object object;
    /**
     * Display fields set by buildDisplay. For every known type, imageUrl and subtitle become "",
     * except that an app-menu action takes its icon URL.
     */
    public String title;
    public String imageUrl;
    public String subtitle;
    /**
     * Drawable resource ids; both stay 0 until buildDisplay handles a known type.
     */
    public int circleResource;
    public int iconResource;

    public String getSubtitle()
    {
        return subtitle;
    }

    public int getCircleResource()
    {
        return circleResource;
    }

    public ARScan getScan() {
        return scan;
    }

    public Weblink getWebLink() {
        return webLink;
    }

    /**
     * Reads everything from model and writes only to this object's display fields, so model may be
     * this same instance or another action whose display is copied here.
     */
    public void buildDisplay(Context context, NotificationCampaignAction model)
    {
        // Guards the switch, since switching on a null String throws. An empty, null or unknown
        // type leaves every display field as it was.
        if(!TextUtils.isEmpty(model.getType()))
        {
            switch(model.getType())
            {
                case "scan":
                    if(model.getScan() != null)
                    {
                        // Uses the scan's own title when it is non-empty, otherwise the localised
                        // default scan title.
                        title = !TextUtils.isEmpty(model.getScan().getTitle()) ? model.getScan().getTitle() : context.getString(StringResources.campaign_scan);
                        imageUrl = "";
                        subtitle = "";
                    }
                    else
                    {
                        title = context.getString(StringResources.campaign_scan);
                        imageUrl = "";
                        subtitle = "";
                    }

                    // Icon and circle depend only on the type, so they are set even when the
                    // payload is null.
                    iconResource = DrawableIds.ic_scanner_cap;
                    circleResource = DrawableIds.circle_red;
                    break;
                case "video":
                    // Both branches set the same values, so a video action always shows the
                    // default video title.
                    if(model.getVideo() != null)
                    {
                        title = context.getString(StringResources.campaign_video);
                        imageUrl = "";
                        subtitle = "";
                    }
                    else
                    {
                        title = context.getString(StringResources.campaign_video);
                        imageUrl = "";
                        subtitle = "";
                    }

                    iconResource = DrawableIds.ic_video_cap;
                    circleResource = DrawableIds.circle_green;

                    break;
                case "web-link":
                    if(model.getWebLink() != null)
                    {
                        // Same rule as for a scan: the web link's own title wins over the default.
                        title = !TextUtils.isEmpty(model.getWebLink().getTitle()) ? model.getWebLink().getTitle() : context.getString(StringResources.campaign_weblink);
                        imageUrl = "";
                        subtitle = "";
                    }
                    else
                    {
                        title = context.getString(StringResources.campaign_weblink);
                        imageUrl = "";
                        subtitle = "";
                    }
                    iconResource = DrawableIds.ic_weblink_cap;
                    circleResource = DrawableIds.circular_bg;
                    break;
                case "app-referral":
                    if(model.getAppReferral() != null)
                    {
                        // The referral title comes from getReferralTitle when it is non-empty,
                        // else from the default string.
                        title = !TextUtils.isEmpty(model.getAppReferral().getReferralTitle()) ? model.getAppReferral().getReferralTitle() : context.getString(StringResources.campaign_refrral);
                        imageUrl = "";
                        subtitle = "";
                    }
                    else
                    {
                        title = context.getString(StringResources.campaign_refrral);
                        imageUrl = "";
                        subtitle = "";
                    }
                    iconResource = DrawableIds.ic_referral_cap;
                    circleResource = DrawableIds.circle_orange;
                    break;
                case "app-menu":
                    if(model.getAppMenu() != null)
                    {
                        // Prefixes the label with the open string and a space. If the open string
                        // is "Open" and the label is "Rewards", the title becomes "Open Rewards";
                        // an empty label falls back to the default menu text.
                        title = context.getString(StringResources.open)+" "+(!TextUtils.isEmpty(model.getAppMenu().getLabel()) ? model.getAppMenu().getLabel() : context.getString(StringResources.campaign_menu));
                        // imageUrl gets the menu's icon URL or "", so it is never null for this
                        // type.
                        imageUrl = !TextUtils.isEmpty(model.getAppMenu().getIconUrl()) ? model.getAppMenu().getIconUrl() : "";
                        subtitle = "";
                    }
                    else
                    {
                        // Without a menu payload, the title is the default menu text alone, with
                        // no open prefix.
                        title = context.getString(StringResources.campaign_menu);
                        imageUrl = "";
                        subtitle = "";
                    }
                    iconResource = DrawableIds.ic_menu_cap;
                    circleResource = DrawableIds.circle_skyblue;
                    break;
            }
        }
    }

    public void setVideo(FeedVideoItem video) {
        this.video = video;
    }

    public void setAppReferral(AppReferral appReferral) {
        this.appReferral = appReferral;
    }

    public void setAppMenu(AppMenu appMenu) {
        this.appMenu = appMenu;
    }

    public AppReferral getAppReferral() {
        return appReferral;
    }

    public FeedVideoItem getVideo() {
        return video;
    }

    public int getIconResource() {
        return iconResource;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Object getObject() {
        return object;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public AppMenu getAppMenu() {
        return appMenu;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Nested payloads are written with writeParcelable, which records a null payload so that
        // readParcelable returns null for it.
        dest.writeString(type);
        dest.writeParcelable(video, flags);
        dest.writeParcelable(scan, flags);
        dest.writeParcelable(webLink, flags);
        dest.writeParcelable(appReferral, flags);
        dest.writeParcelable(appMenu, flags);
        dest.writeString(title);
        dest.writeInt(iconResource);
        dest.writeString(imageUrl);
        dest.writeString(subtitle);
        dest.writeInt(circleResource);
    }

    public static final Parcelable.Creator<NotificationCampaignAction> CREATOR = new NotificationCampaignActionCreator();

    public NotificationCampaignAction(Parcel in)
    {
        type = in.readString();
        // Each read passes the payload class's loader so the parcel can find the concrete class;
        // the read order matches writeToParcel exactly.
        video = in.readParcelable(FeedVideoItem.class.getClassLoader());
        scan = in.readParcelable(ARScan.class.getClassLoader());
        webLink = in.readParcelable(Weblink.class.getClassLoader());
        appReferral = in.readParcelable(AppReferral.class.getClassLoader());
        appMenu = in.readParcelable(AppMenu.class.getClassLoader());
        title = in.readString();
        iconResource = in.readInt();
        imageUrl = in.readString();
        subtitle = in.readString();
        circleResource = in.readInt();
    }

    public void setScan(ARScan scan) {
        this.scan = scan;
    }

    public void setWebLink(Weblink webLink) {
        this.webLink = webLink;
    }

    /**
     * A session change leaves this action untouched.
     */
    @Override
    public void onSessionChanged()
    {
    }
}
