/*
 * Parcelable.Creator for Message: each parcel is handed to Message's Parcel constructor, and
 * newArray returns an array of the requested length.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.Message;

/**
 * Rebuilds Message from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class MessageCreator implements Parcelable.Creator<Message> {
    @Override
    public Message createFromParcel(Parcel source) {
        return new Message(source);
    }

    @Override
    public Message[] newArray(int size) {
        // Every slot in the returned array starts as null.
        return new Message[size];
    }
}
