/*
 * Parcelable.Creator for ChatLoadmoreResult: createFromParcel hands the parcel to its constructor,
 * and newArray allocates the typed array the framework fills when several results are read.
 */
package chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.ChatLoadmoreResult;

/**
 * Rebuilds ChatLoadmoreResult from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class ChatLoadmoreResultCreator implements Parcelable.Creator<ChatLoadmoreResult> {
    @Override
    public ChatLoadmoreResult createFromParcel(Parcel source) {
        return new ChatLoadmoreResult(source);
    }

    @Override
    public ChatLoadmoreResult[] newArray(int size) {
        return new ChatLoadmoreResult[size];
    }
}
