/*
 * Parcelable creator that rebuilds a SearchUserEntity through its Parcel constructor and allocates
 * correctly typed arrays when Android unparcels a list of them.
 */
package app.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.room.entity.SearchUserEntity;

public final class SearchUserEntityCreator implements Parcelable.Creator<SearchUserEntity> {
    @Override
    public SearchUserEntity createFromParcel(Parcel in) {
        return new SearchUserEntity(in);
    }

    @Override
    public SearchUserEntity[] newArray(int size) {
        return new SearchUserEntity[size];
    }
}
