/*
 * Parcelable.Creator for RsvpRequest. Reading is delegated to RsvpRequest's Parcel constructor,
 * which owns the field order; newArray allocates typed arrays.
 */
package app.content.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.Request.RsvpRequest;

public final class RsvpRequestCreator implements Parcelable.Creator<RsvpRequest> {
	@Override
	public RsvpRequest createFromParcel(Parcel source) {
		return new RsvpRequest(source);
	}

	@Override
	public RsvpRequest[] newArray(int size) {
		return new RsvpRequest[size];
	}
}
