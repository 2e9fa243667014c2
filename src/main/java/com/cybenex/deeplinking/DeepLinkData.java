/*
 * Holds a deep link's url, its type keyword and extra data stored as a JSON string, and carries
 * them through a Parcel. Callers set extra data as a map, which setDataMap serializes with Gson
 * into dataJson, and getDataMap parses back into a map. getContentType turns the type keyword into
 * an int code.
 */
package com.cybenex.deeplinking;

import android.os.Parcel;
import android.os.Parcelable;

import app.deeplink.DeepLinkDataCreator;
import app.deeplink.DeepLinkMapTypeToken;
import app.deeplink.DeepLinkUtils;

import com.google.gson.Gson;
import com.cybenex.util.Utilities;

import java.util.HashMap;
import java.util.Map;

public class DeepLinkData implements Parcelable {

    public String url;
    public String dataJson;
    public int contentType;
    public String type;

    public DeepLinkData() {
    }

    public String getDataJson() {
        return dataJson;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getDataMap() {
        return parseJsonMap(getDataJson());
    }

    /**
     * Compares type with the Event, Recognition and Product keywords ignoring case, returning 2, 7
     * or 3; any other keyword returns 4. type must be set first because it is dereferenced
     * directly.
     */
    public int getContentType() {
        if (type.equalsIgnoreCase(DeepLinkUtils.PathKeyword.Event.value()))
            return 2;
        if (type.equalsIgnoreCase(DeepLinkUtils.PathKeyword.Recognition.value()))
            return 7;
        if (type.equalsIgnoreCase(DeepLinkUtils.PathKeyword.Product.value()))
            return 3;
        else
            return 4;
    }

    /**
     * Uses DeepLinkMapTypeToken for the generic map type; if Gson throws on malformed JSON, the
     * error is logged and the empty map created above is returned.
     */
    public final HashMap<String, String> parseJsonMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            Gson gson = new Gson();
            map = gson.fromJson(json, new DeepLinkMapTypeToken(this).getType());
        } catch (Exception e) {
            Utilities.Log(e);

        }
        return map;
    }

    /**
     * Returns "" if serialization throws, so callers get a string either way.
     */
    public final String toJson(HashMap<String, String> map) {
        String json = "";
        try {
            Gson gson = new Gson();
            json = gson.toJson(map);
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return json;
    }

    /**
     * A null map is swapped for an empty one, so dataJson becomes "{}".
     */
    public void setDataMap(HashMap<String, String> map) {
        if (map == null)
            map = new HashMap<>();
        String json = toJson(map);
        setDataJson(json);
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes url, type, dataJson, then contentType; the Parcel constructor reads in this same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.type);
        dest.writeString(this.dataJson);
        dest.writeInt(this.contentType);
    }

    public DeepLinkData(Parcel in) {
        this.url = in.readString();
        this.type = in.readString();
        this.dataJson = in.readString();
        this.contentType = in.readInt();
    }

    public static final Parcelable.Creator<DeepLinkData> CREATOR = new DeepLinkDataCreator();

}
