/*
 * Lets Android's Parcelable framework recreate CreateGroupResult objects by passing the source
 * Parcel to CreateGroupResult's Parcel constructor, and allocate null-filled arrays of a requested
 * size.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.CreateGroupResult;

public final class CreateGroupResultCreator implements Parcelable.Creator<CreateGroupResult> {
	@Override
	public CreateGroupResult createFromParcel(Parcel source) {
		return new CreateGroupResult(source);
	}

	@Override
	public CreateGroupResult[] newArray(int size) {
		return new CreateGroupResult[size];
	}
}
