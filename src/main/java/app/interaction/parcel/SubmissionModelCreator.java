/*
 * Rebuilds SubmissionModel objects from a Parcel through the model's Parcel constructor, and
 * allocates SubmissionModel arrays of the requested size, holding nulls.
 */
package app.interaction.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.interactions.NewInteraction.models.SubmissionModel;

public final class SubmissionModelCreator implements Parcelable.Creator<SubmissionModel> {

    @Override
    public SubmissionModel createFromParcel(Parcel source) {
        return new SubmissionModel(source);
    }

    @Override
    public SubmissionModel[] newArray(int size) {
        return new SubmissionModel[size];
    }
}
