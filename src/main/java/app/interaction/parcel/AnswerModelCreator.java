/*
 * Rebuilds AnswerModel objects from a Parcel through the model's Parcel constructor, and allocates
 * AnswerModel arrays of the requested size.
 */
package app.interaction.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.interactions.NewInteraction.models.AnswerModel;

public final class AnswerModelCreator implements Parcelable.Creator<AnswerModel> {

    @Override
    public AnswerModel createFromParcel(Parcel source) {
        return new AnswerModel(source);
    }

    @Override
    public AnswerModel[] newArray(int size) {
        return new AnswerModel[size];
    }
}
