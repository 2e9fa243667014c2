/*
 * Rebuilds SectionModel objects from a Parcel through the model's Parcel constructor, and
 * allocates SectionModel arrays of the requested size.
 */
package app.interaction.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.interactions.NewInteraction.models.SectionModel;

public final class SectionModelCreator implements Parcelable.Creator<SectionModel> {

    @Override
    public SectionModel createFromParcel(Parcel source) {
        return new SectionModel(source);
    }

    @Override
    public SectionModel[] newArray(int size) {
        return new SectionModel[size];
    }
}
