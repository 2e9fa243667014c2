/*
 * Recreates InteractionDetailsModel instances from a Parcel by calling the model's Parcel
 * constructor, and returns an InteractionDetailsModel array of the given length, holding nulls.
 */
package app.interaction.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;

public final class InteractionDetailsModelCreator implements Parcelable.Creator<InteractionDetailsModel> {

    @Override
    public InteractionDetailsModel createFromParcel(Parcel source) {
        return new InteractionDetailsModel(source);
    }

    @Override
    public InteractionDetailsModel[] newArray(int size) {
        return new InteractionDetailsModel[size];
    }
}
