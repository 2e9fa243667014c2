/*
 * Rebuilds Attendee objects from a Parcel through Attendee's Parcel constructor and allocates
 * empty Attendee arrays of a given size for the Parcelable framework.
 */
package app.content.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.Attendee;

public final class AttendeeCreator implements Parcelable.Creator<Attendee> {

    @Override
    public Attendee createFromParcel(Parcel source) {
        return new Attendee(source);
    }

    @Override
    public Attendee[] newArray(int size) {
        return new Attendee[size];
    }
}
