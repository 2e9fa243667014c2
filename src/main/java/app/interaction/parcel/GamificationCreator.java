/*
 * Rebuilds Gamification objects from a Parcel through the model's Parcel constructor, and
 * allocates Gamification arrays of the requested size.
 */
package app.interaction.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.interactions.NewInteraction.models.Gamification;

public final class GamificationCreator implements Parcelable.Creator<Gamification> {

    @Override
    public Gamification createFromParcel(Parcel source) {
        return new Gamification(source);
    }

    @Override
    public Gamification[] newArray(int size) {
        return new Gamification[size];
    }
}
