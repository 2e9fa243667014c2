/*
 * Holds the options of one app menu entry, which Gson fills from JSON keys such as link, sortType,
 * categoryIds and userGroupIds, and passes them between Android components as a Parcelable. Some
 * getters are second names for the same fields, so asking for categories, filter ids or the reward
 * URL returns the same objects as the primary getters. Equality and hashing use the same seven
 * fields and leave out categoryId and tangoLink. The parcel holds categoryId, link, tangoLink, the
 * two flags, postedBy and sortType, and the Parcel constructor reads them back in exactly that
 * order.
 */
package com.cybenex.dashboard.newmodels.menumodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.menu.parcel.AppMenuOptionsCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

public class AppMenuOptions implements Parcelable, SessionListener
{
    /**
     * A single category id, separate from the categoryIds list; it is written to the parcel but
     * takes no part in equals or hashCode.
     */
    @SerializedName("categoryId")
    public Integer categoryId;
    @SerializedName("link")
    public String link;
    @SerializedName("openInExternalBrowser")
    public boolean openInExternalBrowser;
    @SerializedName("postedBy")
    public Integer postedBy;
    @SerializedName("sendUserData")
    public boolean sendUserData;
    @SerializedName("sortType")
    public Integer sortType;
    @SerializedName("categoryIds")
    public ArrayList<Integer> categoryIds;
    /**
     * Returned by both getTangoLink and getRewardUrl, and left out of equality.
     */
    @SerializedName("tangoLink")
    public String tangoLink;

    public AppMenuOptions()
    {
    }

    public ArrayList<Integer> getCategoryIds() {
        return categoryIds;
    }

    public Integer getPostedBy() {
        return postedBy;
    }

    public String getTangoLink() {
        return tangoLink;
    }

    // User group ids as a comma-separated list without brackets
    public String getUserGroupIdsText()
    {
        // userGroupIds must be non-null and hold no null elements, because size() and the unboxing
        // of each next() would otherwise throw.
        int[] ints = new int[userGroupIds.size()];
        Iterator<Integer> iter = userGroupIds.iterator();
        for (int i = 0; i < ints.length; i++)
        {
            ints[i] = iter.next();
        }

        // Arrays.toString gives "[3, 7]" for ids 3 and 7, and the regex strips both brackets to
        // leave "3, 7"; an empty list gives "".
        return Arrays.toString(ints).replaceAll("\\[|\\]", "");
    }

    @SerializedName("userGroupIds")
    public ArrayList<Integer> userGroupIds;

    public ArrayList<Integer> getUserGroupIds() {
        return userGroupIds;
    }

    // The names callers use for these options.
    public ArrayList<Integer> getCategories() {
        return categoryIds;
    }

    /**
     * Returns the same list object as getCategoryIds and getCategories, so a change made through
     * any of them is seen by all three.
     */
    public ArrayList<Integer> getFilterIds() {
        return categoryIds;
    }

    public ArrayList<Integer> getUserGroups() {
        return userGroupIds;
    }

    public String getRewardUrl() {
        return tangoLink;
    }

    /**
     * The same flag as isOpenInExternalBrowser under a second name.
     */
    public boolean isExternal() {
        return openInExternalBrowser;
    }

    public boolean isOpenInExternalBrowser() {
        return openInExternalBrowser;
    }

    public boolean isSendUserData() {
        return sendUserData;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof AppMenuOptions)) return false;
        AppMenuOptions that = (AppMenuOptions) o;
        // True when none of the seven compared fields differ. Lists match element by element in
        // order, and categoryId and tangoLink are ignored, so two options that differ only in
        // those fields are equal.
        return !((isOpenInExternalBrowser() != that.isOpenInExternalBrowser()) || (isSendUserData() != that.isSendUserData()) || !Objects.equals(getCategoryIds(), that.getCategoryIds()) || !Objects.equals(getLink(), that.getLink()) || !Objects.equals(getPostedBy(), that.getPostedBy()) || !Objects.equals(getSortType(), that.getSortType()) || !Objects.equals(getUserGroupIds(), that.getUserGroupIds()));
    }

    public String getLink() {
        return link;
    }

    public Integer getSortType() {
        return sortType;
    }

    @Override
    public int hashCode()
    {
        // Hashes exactly the fields that equals compares, so equal objects always give equal
        // hashes.
        return Objects.hash(getCategoryIds(), getLink(), isOpenInExternalBrowser(), getPostedBy(), isSendUserData(), getSortType(), getUserGroupIds());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Each nullable Integer is written as a marker byte: 0 alone for null, or 1 followed by
        // the int, so the reader knows whether an int comes next.
        if (categoryId == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(categoryId);
        }
        dest.writeString(link);
        dest.writeString(tangoLink);
        // Each boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (openInExternalBrowser ? 1 : 0));
        if (postedBy == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(postedBy);
        }
        dest.writeByte((byte) (sendUserData ? 1 : 0));
        if (sortType == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(sortType);
        }
    }

    /**
     * Android finds this static field by its name when it rebuilds an instance from a parcel.
     */
    public static final Parcelable.Creator<AppMenuOptions> CREATOR = new AppMenuOptionsCreator();

    public AppMenuOptions(Parcel in)
    {
        // Reads the fields in the exact order writeToParcel wrote them. A change to one side must
        // be matched on the other, or later values are read from the wrong bytes.
        if (in.readByte() == 0)
        {
            categoryId = null;
        }
        else
        {
            categoryId = in.readInt();
        }
        link = in.readString();
        tangoLink = in.readString();
        openInExternalBrowser = in.readByte() != 0;
        if (in.readByte() == 0)
        {
            postedBy = null;
        }
        else
        {
            postedBy = in.readInt();
        }
        sendUserData = in.readByte() != 0;
        if (in.readByte() == 0)
        {
            sortType = null;
        }
        else
        {
            sortType = in.readInt();
        }
    }

    /**
     * A session change leaves these options untouched.
     */
    @Override
    public void onSessionChanged()
    {
    }
}
