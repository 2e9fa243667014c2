/*
 * Parcelable creator for LeaderBoardUserModel: a Parcel is handed straight to the model's Parcel
 * constructor, and newArray returns a null-filled array of the given size.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.users.newmodels.LeaderBoardUserModel;

public final class LeaderBoardUserModelCreator implements Parcelable.Creator<LeaderBoardUserModel> {

    @Override 
    public LeaderBoardUserModel createFromParcel(Parcel source) {
        return new LeaderBoardUserModel(source);
    }

    @Override 
    public LeaderBoardUserModel[] newArray(int size) {
        return new LeaderBoardUserModel[size];
    }
}
