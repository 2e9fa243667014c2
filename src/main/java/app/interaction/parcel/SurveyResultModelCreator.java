/*
 * Recreates SurveyResultModel instances from a Parcel by calling the model's Parcel constructor,
 * and returns a SurveyResultModel array of the given length, holding nulls.
 */
package app.interaction.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.interactions.NewInteraction.models.SurveyResultModel;

public final class SurveyResultModelCreator implements Parcelable.Creator<SurveyResultModel> {

    @Override
    public SurveyResultModel createFromParcel(Parcel source) {
        return new SurveyResultModel(source);
    }

    @Override
    public SurveyResultModel[] newArray(int size) {
        return new SurveyResultModel[size];
    }
}
