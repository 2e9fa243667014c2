/*
 * Rebuilds Incentives objects from a Parcel through the model's Parcel constructor, and allocates
 * Incentives arrays of the requested size.
 */
package app.interaction.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.interactions.NewInteraction.models.Incentives;

public final class IncentivesCreator implements Parcelable.Creator<Incentives> {

    @Override
    public Incentives createFromParcel(Parcel source) {
        return new Incentives(source);
    }

    @Override
    public Incentives[] newArray(int size) {
        return new Incentives[size];
    }
}
