/*
 * Both methods only delegate: createFromParcel passes the parcel to Person's own constructor, and
 * newArray returns an array whose slots are all null.
 */
package app.richtext.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.richtext.models.Person;

/**
 * Parcelable creator that rebuilds a rich-text Person from a parcel.
 */
public final class PersonCreator implements Parcelable.Creator<Person> {

    @Override
    public Person createFromParcel(Parcel source) {
        return new Person(source);
    }

    @Override
    public Person[] newArray(int size) {
        return new Person[size];
    }
}
