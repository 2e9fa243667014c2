package com.cybenex.socialfeed.tokenization;

import android.os.Parcel;
import android.os.Parcelable;

import com.sdk.social.tokens.QueryTokenCreator;

public class QueryToken implements Parcelable {


    public String tokenValue;
    public char triggerChar = '\u0000';

    public QueryToken() {
    }

    public QueryToken(String value) {
        tokenValue = value;
    }

    public QueryToken(String value, char triggerChar) {
        this(value);
        this.triggerChar = triggerChar;
    }

    @Override
    public boolean equals(Object anObject) {
        QueryToken token = (QueryToken) anObject;
        if (tokenValue != null && token != null) {
            if (tokenValue.equals(token.getTokenValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return tokenValue.hashCode();
    }

    public String getTokenValue() {
        return tokenValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(tokenValue);
        parcel.writeInt(triggerChar);
    }

    public QueryToken(Parcel in) {
        tokenValue = in.readString();
        triggerChar = (char) in.readInt();
    }

    public static final Creator<QueryToken> CREATOR = new QueryTokenCreator();
}
