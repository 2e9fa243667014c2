/*
 * Recreates AnswerSubmissionModel instances from a Parcel by calling the model's Parcel
 * constructor, and returns an AnswerSubmissionModel array of the given length, holding nulls.
 */
package app.interaction.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.interactions.NewInteraction.models.AnswerSubmissionModel;

public final class AnswerSubmissionModelCreator implements Parcelable.Creator<AnswerSubmissionModel> {

    @Override
    public AnswerSubmissionModel createFromParcel(Parcel source) {
        return new AnswerSubmissionModel(source);
    }

    @Override
    public AnswerSubmissionModel[] newArray(int size) {
        return new AnswerSubmissionModel[size];
    }
}
