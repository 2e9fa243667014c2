/*
 * Lets Android's Parcelable framework recreate ChatMediaResult objects by passing the source
 * Parcel to ChatMediaResult's Parcel constructor, and allocate null-filled arrays of whatever size
 * is requested.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.ChatMediaResult;

public final class ChatMediaResultCreator implements Parcelable.Creator<ChatMediaResult> {
	@Override
	public ChatMediaResult createFromParcel(Parcel source) {
		return new ChatMediaResult(source);
	}

	@Override
	public ChatMediaResult[] newArray(int size) {
		return new ChatMediaResult[size];
	}
}
