/*
 * Rebuilds Submission objects from a Parcel through the model's Parcel constructor, and allocates
 * Submission arrays of the requested size.
 */
package app.interaction.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.interactions.NewInteraction.models.Submission;

public final class SubmissionCreator implements Parcelable.Creator<Submission> {

    @Override
    public Submission createFromParcel(Parcel source) {
        return new Submission(source);
    }

    @Override
    public Submission[] newArray(int size) {
        return new Submission[size];
    }
}
