/*
 * Mentionable person record for rich-text mentions: it holds a first name, last name, user ID and
 * nickname, answers every Mentionable query from those fields, and round-trips through a Parcel.
 * The Parcel constructor and writeToParcel keep the same field order, and CREATOR hands rebuilding
 * to PersonCreator.
 */
package com.cybenex.richtext.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.richtext.mapping.PersonCreator;

import com.cybenex.socialfeed.mentions.Mentionable;

public class Person implements Mentionable {

    public static final Parcelable.Creator<Person> CREATOR = new PersonCreator();
    public final String firstName;
    public final String lastName;
    public int userId;
    public String nickname;

    public String getNickname()
    {
        return nickname;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them (first name, last name, user
     * ID, nickname). Changing one side alone shifts every later read.
     */
    public Person(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        userId = in.readInt();
        nickname = in.readString();
    }

    @Override
    public DeleteMode getDeleteMode() {
        return DeleteMode.FULL_DELETE;
    }

    @Override
    public String getDisplayName(DisplayMode viewMode) {
        switch (viewMode) {
            case FULL:
                return getFullName();
            case PARTIAL:
                // PARTIAL keeps the first space-separated token, but only when the full name
                // splits into more than one token. First name "Ana" with last name "Maria Lima"
                // gives "Ana". With an empty last name the full name is "Ana ", split drops the
                // trailing empty piece, one token remains, and the result is empty.
                String[] names = getFullName().split(" ");
                if (names.length > 1) {
                    return names[0];
                } else {
                    return "";
                }
            default:
                // Any mode other than FULL and PARTIAL shows no text.
                return "";
        }
    }

    @Override
    public int getMentionUserId(DisplayMode viewMode) {
        // The mode is ignored here and in the two name getters below, so every mode maps to the
        // same values.
        return getUserId();
    }

    @Override
    public String getFirstNameFor(DisplayMode mode) {
        return getFirstName();
    }

    @Override
    public String getLastNameFor(DisplayMode mode) {
        return getLastName();
    }

    @Override
    public String getSuggestionText() {
        return getFullName();
    }

    public int getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFullName() {
        // String concatenation turns a null name into the text "null", so a null last name yields
        // "Ana null".
        return getFirstName() + " " + getLastName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeInt(userId);
        dest.writeString(nickname);
    }
}
