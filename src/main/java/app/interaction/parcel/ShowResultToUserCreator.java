/*
 * Recreates ShowResultToUser instances from a Parcel by calling the model's Parcel constructor,
 * and returns a ShowResultToUser array of the given length, holding nulls.
 */
package app.interaction.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.interactions.NewInteraction.models.ShowResultToUser;

public final class ShowResultToUserCreator implements Parcelable.Creator<ShowResultToUser> {

    @Override
    public ShowResultToUser createFromParcel(Parcel source) {
        return new ShowResultToUser(source);
    }

    @Override
    public ShowResultToUser[] newArray(int size) {
        return new ShowResultToUser[size];
    }
}
