/*
 * Parcelable.Creator for SearchUser: createFromParcel rebuilds one user through the model's Parcel
 * constructor, and newArray sizes arrays read in bulk.
 */
package chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.SearchUser;

/**
 * Rebuilds SearchUser from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class SearchUserCreator implements Parcelable.Creator<SearchUser> {
    @Override
    public SearchUser createFromParcel(Parcel source) {
        return new SearchUser(source);
    }

    @Override
    public SearchUser[] newArray(int size) {
        // Every slot of the returned array starts null.
        return new SearchUser[size];
    }
}
