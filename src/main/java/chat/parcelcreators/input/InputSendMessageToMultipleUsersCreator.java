/*
 * Parcelable.Creator for the multi-user send input: createFromParcel hands the Parcel to the
 * InputSendMessageToMultipleUsers Parcel constructor, and newArray sizes typed arrays when several
 * inputs are read back together.
 */
package chat.parcelcreators.input;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.Input.InputSendMessageToMultipleUsers;

/**
 * Rebuilds InputSendMessageToMultipleUsers from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class InputSendMessageToMultipleUsersCreator implements Parcelable.Creator<InputSendMessageToMultipleUsers> {
    @Override
    public InputSendMessageToMultipleUsers createFromParcel(Parcel source) {
        return new InputSendMessageToMultipleUsers(source);
    }

    @Override
    public InputSendMessageToMultipleUsers[] newArray(int size) {
        // Every slot of the returned array starts null.
        return new InputSendMessageToMultipleUsers[size];
    }
}
