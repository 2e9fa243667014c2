/*
 * Parcelable.Creator for ChatGroupInfoData: the framework calls createFromParcel to restore one
 * model and newArray to size typed arrays, and both delegate directly with no state kept here.
 */
package chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.ChatGroupInfoData;

/**
 * Rebuilds ChatGroupInfoData from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class ChatGroupInfoDataCreator implements Parcelable.Creator<ChatGroupInfoData> {
    @Override
    public ChatGroupInfoData createFromParcel(Parcel source) {
        return new ChatGroupInfoData(source);
    }

    @Override
    public ChatGroupInfoData[] newArray(int size) {
        return new ChatGroupInfoData[size];
    }
}
