/*
 * Lets Android's Parcelable framework recreate ChatPermission objects by passing the source Parcel
 * to ChatPermission's Parcel constructor, and allocate null-filled arrays of a requested size.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.ChatPermission;

public final class ChatPermissionCreator implements Parcelable.Creator<ChatPermission> {
	@Override
	public ChatPermission createFromParcel(Parcel source) {
		return new ChatPermission(source);
	}

	@Override
	public ChatPermission[] newArray(int size) {
		return new ChatPermission[size];
	}
}
