/*
 * Lets Android's Parcelable framework recreate ReadMessage objects by passing the source Parcel to
 * ReadMessage's Parcel constructor, and allocate null-filled arrays of a requested size.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.ReadMessage;

public final class ReadMessageCreator implements Parcelable.Creator<ReadMessage> {
	@Override
	public ReadMessage createFromParcel(Parcel source) {
		return new ReadMessage(source);
	}

	@Override
	public ReadMessage[] newArray(int size) {
		return new ReadMessage[size];
	}
}
