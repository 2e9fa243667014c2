/*
 * Models an AR scan action, with an enabled flag and a title from JSON plus a View visibility
 * value derived from the title. On a session change, updateVisibility shows the scan when it has a
 * title and hides it when it does not. All three fields, visibility included, go into the parcel,
 * so a rebuilt instance keeps its last computed state.
 */
package com.cybenex.dashboard.newmodels.notificationmodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.notification.parcel.ARScanCreator;

public class ARScan implements Parcelable, SessionListener
{
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("title")
    public String title;
    /**
     * Defaults to 0, which equals View.VISIBLE, until updateVisibility sets VISIBLE or GONE.
     */
    public int visibility;

    public ARScan()
    {
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(title);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(visibility);
    }

    public static final Parcelable.Creator<ARScan> CREATOR = new ARScanCreator();

    public ARScan(Parcel in)
    {
        title = in.readString();
        enabled = in.readByte() != 0;
        visibility = in.readInt();
    }

    @Override
    public void onSessionChanged()
    {
        updateVisibility();
    }

    public final void updateVisibility()
    {
        // TextUtils.isEmpty is true for both null and "", so either case hides the scan.
        if(!TextUtils.isEmpty(title))
        {
            setVisibility(View.VISIBLE);
        }
        else
        {
            // After this branch the title is never null, because a null title becomes "".
            title = "";
            setVisibility(View.GONE);
        }
    }
}
