/*
 * Rebuilds QuestionModel objects from a Parcel through the model's Parcel constructor, and
 * allocates QuestionModel arrays of the requested size, holding nulls.
 */
package app.interaction.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.interactions.NewInteraction.models.QuestionModel;

public final class QuestionModelCreator implements Parcelable.Creator<QuestionModel> {

    @Override
    public QuestionModel createFromParcel(Parcel source) {
        return new QuestionModel(source);
    }

    @Override
    public QuestionModel[] newArray(int size) {
        return new QuestionModel[size];
    }
}
