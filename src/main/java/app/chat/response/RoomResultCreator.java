/*
 * Lets Android's Parcelable framework rebuild RoomResult objects by passing the Parcel to
 * RoomResult's Parcel constructor, and allocate null-filled arrays of a requested size.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.RoomResult;

public final class RoomResultCreator implements Parcelable.Creator<RoomResult> {
	@Override
	public RoomResult createFromParcel(Parcel source) {
		return new RoomResult(source);
	}

	@Override
	public RoomResult[] newArray(int size) {
		return new RoomResult[size];
	}
}
