/*
 * Lets Android's Parcelable framework recreate MessageStatus objects by passing the source Parcel
 * to MessageStatus's Parcel constructor, and allocate null-filled arrays of a requested size.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.MessageStatus;

public final class MessageStatusCreator implements Parcelable.Creator<MessageStatus> {
	@Override
	public MessageStatus createFromParcel(Parcel source) {
		return new MessageStatus(source);
	}

	@Override
	public MessageStatus[] newArray(int size) {
		return new MessageStatus[size];
	}
}
