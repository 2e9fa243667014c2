/*
 * Parcelable.Creator for ExternalShareRequest. Rebuilding is delegated to ExternalShareRequest's
 * Parcel constructor, which must match its own write order; newArray allocates typed arrays.
 */
package app.content.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.Request.ExternalShareRequest;

public final class ExternalShareRequestCreator
		implements Parcelable.Creator<ExternalShareRequest> {
	@Override
	public ExternalShareRequest createFromParcel(Parcel source) {
		return new ExternalShareRequest(source);
	}

	@Override
	public ExternalShareRequest[] newArray(int size) {
		return new ExternalShareRequest[size];
	}
}
