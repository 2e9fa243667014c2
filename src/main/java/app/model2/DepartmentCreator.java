/*
 * Parcelable creator that rebuilds Department from a Parcel through its constructor and makes
 * typed arrays of null entries.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.base.model.Department;

public final class DepartmentCreator implements Parcelable.Creator<Department> {
    @Override
    public Department createFromParcel(Parcel parcel) {
        return new Department(parcel);
    }

    @Override
    public Department[] newArray(int size) {
        return new Department[size];
    }
}
