/*
 * Rebuilds a ModelAppUpdate from a Parcel through the model's Parcel constructor, and allocates
 * arrays of the requested size, each slot null.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.users.newmodels.ModelAppUpdate;

public final class ModelAppUpdateCreator implements Parcelable.Creator<ModelAppUpdate> {

    @Override 
    public ModelAppUpdate createFromParcel(Parcel source) {
        return new ModelAppUpdate(source);
    }

    @Override 
    public ModelAppUpdate[] newArray(int size) {
        return new ModelAppUpdate[size];
    }
}
