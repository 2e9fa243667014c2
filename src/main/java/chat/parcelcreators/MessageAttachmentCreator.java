/*
 * Parcelable.Creator for MessageAttachment: createFromParcel rebuilds one attachment through the
 * model's Parcel constructor, and newArray sizes arrays when attachments are read in bulk.
 */
package chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.MessageAttachment;

/**
 * Rebuilds MessageAttachment from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class MessageAttachmentCreator implements Parcelable.Creator<MessageAttachment> {
    @Override
    public MessageAttachment createFromParcel(Parcel source) {
        return new MessageAttachment(source);
    }

    @Override
    public MessageAttachment[] newArray(int size) {
        // Every slot of the returned array starts null.
        return new MessageAttachment[size];
    }
}
