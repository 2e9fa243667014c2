/*
 * Search request body that Gson serializes and that can also travel in a Parcel. Each nullable
 * Integer is parceled as a presence byte, followed by the value only when it is present. The
 * Parcel constructor reads the fields back in the same order: search, limit, offset, sort, types.
 */
package com.cybenex.dashboard.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.GlobalSearchRequestModelCreator;

import java.util.ArrayList;

public class GlobalSearchRequestModel implements Parcelable {

    @SerializedName("search")
    public String search;

    @SerializedName("limit")
    public Integer limit;

    @SerializedName("offset")
    public int offset;

    @SerializedName("sort")
    public Integer sort;

    /**
     * categoryIds and segmentIds are not written to the parcel, so a parceled copy has both lists
     * null.
     */
    @SerializedName("categoryIds")
    public ArrayList<Integer> categoryIds;

    @SerializedName("segmentIds")
    public ArrayList<Integer> segmentIds;

    @SerializedName("types")
    public Integer types;


    public GlobalSearchRequestModel() {}


    public void setSearch(String search) {
        this.search = search;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.search);
        // With a presence byte, a limit of 20 writes 1 and then 20, while a null limit writes only
        // 0 and the reader then skips the int.
        if (limit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.limit);
        }
        // offset is a primitive, so it is always written and defaults to 0.
        dest.writeInt(this.offset);
        if (this.sort == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.sort);
        }
        if (this.types == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.types);
        }
    }

    public GlobalSearchRequestModel(Parcel in) {
        this.search = in.readString();
        if (in.readByte() == 0) {
            this.limit = null;
        } else {
            this.limit = in.readInt();
        }
        this.offset = in.readInt();
        if (in.readByte() == 0) {
            this.sort = null;
        } else {
            this.sort = in.readInt();
        }

        if (in.readByte() == 0) {
            this.types = null;
        } else {
            this.types = in.readInt();
        }
    }

    public static final Parcelable.Creator<GlobalSearchRequestModel> CREATOR = new GlobalSearchRequestModelCreator();
}
