/*
 * Lets Android's Parcelable framework recreate MediaDataForCaption objects by passing the source
 * Parcel to MediaDataForCaption's Parcel constructor, and allocate null-filled arrays of whatever
 * size is requested.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.MediaDataForCaption;

public final class MediaDataForCaptionCreator implements Parcelable.Creator<MediaDataForCaption> {
	@Override
	public MediaDataForCaption createFromParcel(Parcel source) {
		return new MediaDataForCaption(source);
	}

	@Override
	public MediaDataForCaption[] newArray(int size) {
		return new MediaDataForCaption[size];
	}
}
