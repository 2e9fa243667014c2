/*
 * Rebuilds QueryToken objects from a Parcel by handing the parcel to QueryToken's Parcel
 * constructor, and makes typed arrays for the Parcelable framework; that constructor must read the
 * fields in the order the token writes them.
 */
package com.sdk.social.tokens;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.tokenization.QueryToken;

/**
 * Parcelable creator of QueryToken; the Parcel constructor reads the token.
 */
public final class QueryTokenCreator implements Parcelable.Creator<QueryToken> {
    @Override
    public QueryToken createFromParcel(Parcel source) {
        return new QueryToken(source);
    }

    @Override
    public QueryToken[] newArray(int size) {
        return new QueryToken[size];
    }
}
