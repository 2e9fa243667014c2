/*
 * Parcelable.Creator for ContentPostRequest. Each read hands the Parcel to ContentPostRequest's
 * Parcel constructor, which owns the read order; newArray supplies typed arrays for the framework.
 */
package app.content.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.Request.ContentPostRequest;

public final class ContentPostRequestCreator implements Parcelable.Creator<ContentPostRequest> {
	@Override
	public ContentPostRequest createFromParcel(Parcel source) {
		return new ContentPostRequest(source);
	}

	@Override
	public ContentPostRequest[] newArray(int size) {
		return new ContentPostRequest[size];
	}
}
