/*
 * Lets Android's Parcelable framework recreate UploadedChatMedia objects by passing the source
 * Parcel to UploadedChatMedia's Parcel constructor, and allocate null-filled arrays of whatever
 * size is requested.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.UploadedChatMedia;

public final class UploadedChatMediaCreator implements Parcelable.Creator<UploadedChatMedia> {
	@Override
	public UploadedChatMedia createFromParcel(Parcel source) {
		return new UploadedChatMedia(source);
	}

	@Override
	public UploadedChatMedia[] newArray(int size) {
		return new UploadedChatMedia[size];
	}
}
