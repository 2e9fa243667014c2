/*
 * Parcelable creator that rebuilds a BaseModel through its Parcel constructor and allocates empty
 * BaseModel arrays of the requested size.
 */
package app.base.ui;

import com.cybenex.base.BaseModel;

public final class BaseModelCreator implements android.os.Parcelable.Creator<BaseModel>
{
    @Override
    public BaseModel createFromParcel(android.os.Parcel parcel)
    {
        return new BaseModel(parcel);
    }

    @Override
    public BaseModel[] newArray(int size)
    {
        return new BaseModel[size];
    }
}
