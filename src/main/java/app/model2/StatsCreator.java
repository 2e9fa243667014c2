/*
 * Parcelable.Creator for Stats. createFromParcel passes the parcel straight to the Stats Parcel
 * constructor, which does all the reading.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.base.model.Stats;

/**
 * Rebuilds Stats from a parcel. Arrays from newArray start with null entries.
 */
public final class StatsCreator implements Parcelable.Creator<Stats> {
    @Override
    public Stats createFromParcel(Parcel parcel) {
        return new Stats(parcel);
    }

    @Override
    public Stats[] newArray(int size) {
        return new Stats[size];
    }
}
