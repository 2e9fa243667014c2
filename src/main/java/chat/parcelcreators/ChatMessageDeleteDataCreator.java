/*
 * Parcelable.Creator for ChatMessageDeleteData: createFromParcel delegates entirely to the model's
 * Parcel constructor, and newArray allocates a null-filled typed array of exactly the requested
 * size.
 */
package chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.ChatMessageDeleteData;

/**
 * Rebuilds ChatMessageDeleteData from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class ChatMessageDeleteDataCreator implements Parcelable.Creator<ChatMessageDeleteData> {
    @Override
    public ChatMessageDeleteData createFromParcel(Parcel source) {
        return new ChatMessageDeleteData(source);
    }

    @Override
    public ChatMessageDeleteData[] newArray(int size) {
        return new ChatMessageDeleteData[size];
    }
}
