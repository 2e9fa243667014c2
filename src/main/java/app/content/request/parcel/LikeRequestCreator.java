/*
 * Parcelable.Creator for LikeRequest. Instances come from LikeRequest's Parcel constructor, which
 * keeps the read order; newArray allocates typed arrays.
 */
package app.content.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.Request.LikeRequest;

public final class LikeRequestCreator implements Parcelable.Creator<LikeRequest> {
	@Override
	public LikeRequest createFromParcel(Parcel source) {
		return new LikeRequest(source);
	}

	@Override
	public LikeRequest[] newArray(int size) {
		return new LikeRequest[size];
	}
}
