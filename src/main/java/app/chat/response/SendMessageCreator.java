/*
 * Lets Android's Parcelable framework recreate SendMessage objects by passing the source Parcel to
 * SendMessage's Parcel constructor, and allocate null-filled arrays of a requested size.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.SendMessage;

public final class SendMessageCreator implements Parcelable.Creator<SendMessage> {
	@Override
	public SendMessage createFromParcel(Parcel source) {
		return new SendMessage(source);
	}

	@Override
	public SendMessage[] newArray(int size) {
		return new SendMessage[size];
	}
}
