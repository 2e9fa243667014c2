/*
 * Parcelable.Creator for CommentRequest. Unparcelling is delegated to CommentRequest's Parcel
 * constructor, so the field order is kept there; newArray only allocates a typed array.
 */
package app.content.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.Request.CommentRequest;

public final class CommentRequestCreator implements Parcelable.Creator<CommentRequest> {
    @Override
    public CommentRequest createFromParcel(Parcel source) {
        return new CommentRequest(source);
    }

    @Override
    public CommentRequest[] newArray(int size) {
        return new CommentRequest[size];
    }
}
