/*
 * Lets Android's Parcelable framework rebuild MessageId objects by passing the Parcel to
 * MessageId's Parcel constructor, and allocate null-filled arrays of a requested size.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.MessageId;

public final class MessageIdCreator implements Parcelable.Creator<MessageId> {
	@Override
	public MessageId createFromParcel(Parcel source) {
		return new MessageId(source);
	}

	@Override
	public MessageId[] newArray(int size) {
		return new MessageId[size];
	}
}
