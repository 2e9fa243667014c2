/*
 * Holds the Android logo URL together with a view visibility worked out from it. updateVisibility
 * sets View.VISIBLE when the URL is non-empty and View.GONE otherwise, and it runs again on each
 * session change through SessionListener. Both fields are parcelled.
 */
package com.cybenex.dashboard.newmodels.appstylemodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.style.parcel.LogoCreator;

public class Logo implements Parcelable, SessionListener {

    @SerializedName("android")
    public String androidLogo;
    /**
     * Starts at 0, which is View.VISIBLE, so a fresh Logo reports visible until updateVisibility
     * has run.
     */
    public int visibility;

    /**
     * Recomputes visibility from the current URL whenever the session changes.
     */
    @Override
    public void onSessionChanged() {
        updateVisibility();
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }


    public String getUrl() {
        return androidLogo;
    }

    public String getAndroidLogo() {
        return androidLogo;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a missing or blank URL gives
     * View.GONE; for example "" leads to GONE, while any non-empty string leads to VISIBLE.
     */
    public final void updateVisibility() {
        if(!TextUtils.isEmpty(androidLogo)) {
            setVisibility(View.VISIBLE);
        }
        else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Visibility is parcelled along with the URL, so a received copy keeps its last computed
        // value without calling updateVisibility.
        dest.writeString(this.androidLogo);
        dest.writeInt(this.visibility);
    }

    public Logo() {
    }

    public Logo(Parcel in) {
        this.androidLogo = in.readString();
        this.visibility = in.readInt();
    }

    public static final Parcelable.Creator<Logo> CREATOR = new LogoCreator();
}
