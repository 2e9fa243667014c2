/*
 * Parcelable.Creator for User: each parcel is handed to User's Parcel constructor, and newArray
 * returns an array of the requested length.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.User;

/**
 * Rebuilds User from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class UserCreator implements Parcelable.Creator<User> {
    @Override
    public User createFromParcel(Parcel source) {
        return new User(source);
    }

    @Override
    public User[] newArray(int size) {
        // Every slot in the returned array starts as null.
        return new User[size];
    }
}
