/*
 * Recreates SurveySubmissionModel instances from a Parcel by calling the model's Parcel
 * constructor, and returns a SurveySubmissionModel array of the given length, holding nulls.
 */
package app.interaction.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.interactions.NewInteraction.models.SurveySubmissionModel;

public final class SurveySubmissionModelCreator implements Parcelable.Creator<SurveySubmissionModel> {

    @Override
    public SurveySubmissionModel createFromParcel(Parcel source) {
        return new SurveySubmissionModel(source);
    }

    @Override
    public SurveySubmissionModel[] newArray(int size) {
        return new SurveySubmissionModel[size];
    }
}
