/*
 * Parcelable.Creator for AttachmentRequest. It rebuilds an instance by passing the Parcel to
 * AttachmentRequest's Parcel constructor, which decides the read order, and allocates typed arrays
 * when the framework asks.
 */
package app.content.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.Request.AttachmentRequest;

public final class AttachmentRequestCreator implements Parcelable.Creator<AttachmentRequest> {
    @Override
    public AttachmentRequest createFromParcel(Parcel source) {
        return new AttachmentRequest(source);
    }

    @Override
    public AttachmentRequest[] newArray(int size) {
        return new AttachmentRequest[size];
    }
}
