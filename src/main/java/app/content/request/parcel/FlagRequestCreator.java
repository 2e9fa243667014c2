/*
 * Parcelable.Creator for FlagRequest. It delegates unparcelling to FlagRequest's Parcel
 * constructor and allocates typed FlagRequest arrays on request.
 */
package app.content.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.Request.FlagRequest;

public final class FlagRequestCreator implements Parcelable.Creator<FlagRequest> {
	@Override
	public FlagRequest createFromParcel(Parcel source) {
		return new FlagRequest(source);
	}

	@Override
	public FlagRequest[] newArray(int size) {
		return new FlagRequest[size];
	}
}
