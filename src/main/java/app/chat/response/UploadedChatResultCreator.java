/*
 * Lets Android's Parcelable framework recreate UploadedChatResult objects by passing the source
 * Parcel straight to UploadedChatResult's Parcel constructor, and allocate null-filled arrays of
 * whatever size is requested.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.UploadedChatResult;

public final class UploadedChatResultCreator implements Parcelable.Creator<UploadedChatResult> {
	@Override
	public UploadedChatResult createFromParcel(Parcel source) {
		return new UploadedChatResult(source);
	}

	@Override
	public UploadedChatResult[] newArray(int size) {
		return new UploadedChatResult[size];
	}
}
