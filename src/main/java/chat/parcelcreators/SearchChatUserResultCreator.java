/*
 * Parcelable.Creator for SearchChatUserResult: createFromParcel passes the Parcel to the model's
 * Parcel constructor, and newArray sizes typed arrays when several results are read back.
 */
package chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.SearchChatUserResult;

/**
 * Rebuilds SearchChatUserResult from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class SearchChatUserResultCreator implements Parcelable.Creator<SearchChatUserResult> {
    @Override
    public SearchChatUserResult createFromParcel(Parcel source) {
        return new SearchChatUserResult(source);
    }

    @Override
    public SearchChatUserResult[] newArray(int size) {
        // Every slot of the returned array starts null.
        return new SearchChatUserResult[size];
    }
}
