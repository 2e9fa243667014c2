/*
 * Lets Android's Parcelable framework rebuild ChatMedia objects by passing the Parcel to
 * ChatMedia's Parcel constructor, and allocate null-filled arrays of a requested size.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.ChatMedia;

public final class ChatMediaCreator implements Parcelable.Creator<ChatMedia> {
	@Override
	public ChatMedia createFromParcel(Parcel source) {
		return new ChatMedia(source);
	}

	@Override
	public ChatMedia[] newArray(int size) {
		return new ChatMedia[size];
	}
}
