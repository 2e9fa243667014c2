/*
 * Lets Android's Parcelable framework recreate MessageInfoResult objects by passing the source
 * Parcel to MessageInfoResult's Parcel constructor, and allocate null-filled arrays of whatever
 * size is requested.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.MessageInfoResult;

public final class MessageInfoResultCreator implements Parcelable.Creator<MessageInfoResult> {
	@Override
	public MessageInfoResult createFromParcel(Parcel source) {
		return new MessageInfoResult(source);
	}

	@Override
	public MessageInfoResult[] newArray(int size) {
		return new MessageInfoResult[size];
	}
}
