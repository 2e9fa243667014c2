/*
 * Parcelable creator for Attachment: createFromParcel leaves all field reading to Attachment's
 * Parcel constructor, and newArray returns an all-null array of the requested size.
 */
package app.content.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.Attachment;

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
