/*
 * Lets Android's Parcelable framework recreate ReadMessageResult objects by passing the source
 * Parcel to ReadMessageResult's Parcel constructor, and allocate null-filled arrays of whatever
 * size is requested.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.ReadMessageResult;

public final class ReadMessageResultCreator implements Parcelable.Creator<ReadMessageResult> {
	@Override
	public ReadMessageResult createFromParcel(Parcel source) {
		return new ReadMessageResult(source);
	}

	@Override
	public ReadMessageResult[] newArray(int size) {
		return new ReadMessageResult[size];
	}
}
