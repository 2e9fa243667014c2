/*
 * Rebuilds Person objects and Person arrays when a parcel is unpacked.
 */
package app.core.social.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.models.Person;

/**
 * Parcelable creator of Person; the Parcel constructor reads the person.
 */
public final class PersonCreator implements Parcelable.Creator<Person> {
    @Override
    public Person createFromParcel(Parcel source) {
        // The Person parcel constructor reads the fields, so it must read them in the order Person
        // writes them.
        return new Person(source);
    }

    @Override
    public Person[] newArray(int size) {
        return new Person[size];
    }
}
