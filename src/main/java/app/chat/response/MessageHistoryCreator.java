/*
 * Lets Android's Parcelable framework recreate MessageHistory objects by passing the source Parcel
 * to MessageHistory's Parcel constructor, and allocate null-filled arrays of a requested size.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.MessageHistory;

public final class MessageHistoryCreator implements Parcelable.Creator<MessageHistory> {
	@Override
	public MessageHistory createFromParcel(Parcel source) {
		return new MessageHistory(source);
	}

	@Override
	public MessageHistory[] newArray(int size) {
		return new MessageHistory[size];
	}
}
