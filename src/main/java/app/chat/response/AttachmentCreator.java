/*
 * Lets Android's Parcelable framework rebuild Attachment objects by passing the Parcel to
 * Attachment's Parcel constructor, and allocate null-filled arrays of a requested size.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.Attachment;

public final class AttachmentCreator implements Parcelable.Creator<Attachment> {
	@Override
	public Attachment createFromParcel(Parcel source) {
		return new Attachment(source);
	}

	@Override
	public Attachment[] newArray(int size) {
		return new Attachment[size];
	}
}
