/*
 * Parcelable creator for DeletedComment that delegates every read to DeletedComment's Parcel
 * constructor and returns arrays whose elements start as null.
 */
package app.content.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.DeletedComment;

public final class DeletedCommentCreator implements Parcelable.Creator<DeletedComment> {

    @Override
    public DeletedComment createFromParcel(Parcel source) {
        return new DeletedComment(source);
    }

    @Override
    public DeletedComment[] newArray(int size) {
        return new DeletedComment[size];
    }
}
