/*
 * Lets Android's Parcelable framework recreate InternalShare objects by passing the source Parcel
 * to InternalShare's Parcel constructor, and allocate null-filled arrays of a requested size.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.InternalShare;

public final class InternalShareCreator implements Parcelable.Creator<InternalShare> {
	@Override
	public InternalShare createFromParcel(Parcel source) {
		return new InternalShare(source);
	}

	@Override
	public InternalShare[] newArray(int size) {
		return new InternalShare[size];
	}
}
