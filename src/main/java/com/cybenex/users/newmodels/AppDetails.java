/*
 * Holds the app's version fields, turns the minimum-version text into a number and decides whether
 * an update is required. A session change runs parseMinVersion, which fills minVersion from
 * androidMinVersion. isUpdateRequired then compares currentVersion, which is set from outside
 * through setCurrentVersion, with minVersion and the build number. Instances go into and out of an
 * Android Parcel, and the constructor must read fields in the exact order writeToParcel writes
 * them.
 */
package com.cybenex.users.newmodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.auth.listener.SessionListener;
import app.model.parcel.AppDetailsCreator;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppDetails implements Parcelable, SessionListener {
    public static final Parcelable.Creator<AppDetails> CREATOR = new AppDetailsCreator();
    @SerializedName("androidAppBuild")
    @Expose
    public String androidAppBuild;
    @SerializedName("androidAppVersion")
    @Expose
    public String androidAppVersion;
    @SerializedName("androidMinVersion")
    @Expose
    public String androidMinVersion;
    @SerializedName("appDescription")
    @Expose
    public String appDescription;
    @SerializedName("appTitle")
    @Expose
    public String appTitle;
    public Double currentVersion;
    public Double minVersion;

    public AppDetails(Parcel parcel) {
        this.appTitle = parcel.readString();
        this.appDescription = parcel.readString();
        this.androidAppVersion = parcel.readString();
        this.androidAppBuild = parcel.readString();
        this.androidMinVersion = parcel.readString();
        // Each nullable Double is preceded by a presence byte. A 0 byte means null and no double
        // follows; any other byte means the double comes next.
        byte b = parcel.readByte();
        Double d = null;
        this.minVersion = b == 0 ? null : Double.valueOf(parcel.readDouble());
        this.currentVersion = parcel.readByte() != 0 ? Double.valueOf(parcel.readDouble()) : d;
    }

    /**
     * Leaves minVersion unchanged when the text is null or empty. Text such as "2.5" becomes 2.5,
     * while non-numeric text makes parseDouble throw NumberFormatException.
     */
    public final void parseMinVersion() {
        if (!TextUtils.isEmpty(this.androidMinVersion)) {
            setMinVersion(Double.valueOf(Double.parseDouble(this.androidMinVersion)));
        }
    }

    public String getAndroidAppBuild() {
        return this.androidAppBuild;
    }

    public String getAndroidAppVersion() {
        return this.androidAppVersion;
    }

    /**
     * True only when the installed version is below the minimum and the minimum does not exceed
     * the build. Example: currentVersion 1.0, minVersion 2.0 and build "3" give true, while build
     * "1.5" gives false because 2.0 > 1.5.
     */
    public boolean isUpdateRequired() {
        Double d = this.currentVersion;
        // minVersion is null-checked here, so an unparsed or empty min version gives false;
        // a non-numeric androidAppBuild throws.
        return d != null && this.androidMinVersion != null && this.minVersion != null && this.androidAppBuild != null && d.doubleValue() < this.minVersion.doubleValue() && this.minVersion.doubleValue() <= Double.valueOf(this.androidAppBuild).doubleValue();
    }

    @Override
    public void onSessionChanged() {
        parseMinVersion();
    }

    public void setCurrentVersion(Double d) {
        this.currentVersion = d;
    }

    public void setMinVersion(Double d) {
        this.minVersion = d;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.appTitle);
        parcel.writeString(this.appDescription);
        parcel.writeString(this.androidAppVersion);
        parcel.writeString(this.androidAppBuild);
        parcel.writeString(this.androidMinVersion);
        // Uses the same presence-byte layout the constructor expects; dropping the byte would
        // shift every later read.
        if (this.minVersion == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(this.minVersion.doubleValue());
        }
        if (this.currentVersion == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(this.currentVersion.doubleValue());
        }
    }
}
