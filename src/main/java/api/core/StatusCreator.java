/*
 * Rebuilds a zzk from a parcel written as a sequence of fields, each preceded by a header.
 */
package api.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.service.client.parcel.ParcelReader;

import com.google.android.gms.common.zzk;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        String str = null;
        IBinder iBinder = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        // Reads fields until the recorded end: field 1 is a string, 2 a binder, and 3 and 4
        // booleans. Other ids are skipped, and absent fields keep null or false.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    str = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    iBinder = ParcelReader.readBinder(parcel, header);
                    break;
                case 3:
                    firstFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    secondFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.validateObjectHeader(parcel, end);
        return new zzk(str, iBinder, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested length with null elements, as Parcelable.Creator
        // requires.
        return new zzk[i];
    }
}
