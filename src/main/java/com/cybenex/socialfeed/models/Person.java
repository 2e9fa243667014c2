/*
 * A person who can be mentioned and suggested. Names are normalized once in the constructor and
 * kept final. Display names, suggestion text and the mention id are all derived from the stored
 * names and user id. Parceling writes the stored fields in a fixed order, and the Parcel
 * constructor reads them back without repeating the capitalization.
 */
package com.cybenex.socialfeed.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.core.social.models.PersonCreator;

import com.cybenex.socialfeed.mentions.Mentionable;

public class Person implements Mentionable {
    public final String firstName;
    public final String lastName;
    public String email;
    public int userId;

    /**
     * A null or empty name becomes "". A name of three or more characters is lowercased and then
     * given a capital first letter, so "mARY" becomes "Mary". Two-letter names such as "JO" keep
     * their form, as does a first name equal to "all" in any case.
     */
    public Person(String firstName, String lastName, int userId, String email) {
        // Auto-capitalize
        if (TextUtils.isEmpty(firstName)) firstName = "";
        if (TextUtils.isEmpty(lastName)) lastName = "";

        if (!TextUtils.isEmpty(firstName) && firstName.length() > 2 && !firstName.equalsIgnoreCase("all")) {
            String firstNameWithCorrectCapitalization = firstName.toLowerCase();
            firstName = firstNameWithCorrectCapitalization.substring(0, 1).toUpperCase() + firstNameWithCorrectCapitalization.substring(1);
        }

        if (!TextUtils.isEmpty(lastName) && lastName.length() > 2) {
            String lastNameWithCorrectCapitalization = lastName.toLowerCase();
            lastName = lastNameWithCorrectCapitalization.substring(0, 1).toUpperCase() + lastNameWithCorrectCapitalization.substring(1);
        }
        this.firstName = firstName;
        this.lastName = lastName;
        this.userId = userId;
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The fourth constructor value: callers building people for mentions pass the avatar URL.
     */
    public String getProfileImageUrl() {
        return email;
    }

    public String getEmailAddress() {
        return email;
    }

    @Override
    public DeleteMode getDeleteMode() {
        return DeleteMode.FULL_DELETE;
    }

    /**
     * The display mode is ignored here, as it is for the first name and the mention id.
     */
    @Override
    public String getLastNameFor(DisplayMode mode) {
        return lastName;
    }

    @Override
    public String getFirstNameFor(DisplayMode mode) {
        return firstName;
    }

    @Override
    public int getMentionUserId(DisplayMode mode) {
        return getUserId();
    }

    /**
     * FULL joins the first and last names with a space. PARTIAL splits that text on spaces and
     * returns the first piece only when there are at least two pieces: "Ann Lee" gives "Ann", but
     * "Ann " gives "" because split drops the trailing empty piece. NONE and any other mode give
     * "".
     */
    @Override
    public String getDisplayName(DisplayMode mode) {
        switch (mode) {
            case FULL:
                return getFullName();
            case PARTIAL:
                String[] nameComponents = getFullName().split(" ");
                return nameComponents.length > 1 ? nameComponents[0] : "";
            case NONE:
            default:
                return "";
        }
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
        return getFirstName() + " " + getLastName();
    }

    @Override
    public String getSuggestionText() {
        return getFullName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeInt(this.userId);
        dest.writeString(this.email);
    }

    /**
     * Names are taken as stored, without normalization, in the same order writeToParcel uses.
     */
    public Person(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.userId = in.readInt();
        this.email = in.readString();
    }

    public static final Parcelable.Creator<Person> CREATOR = new PersonCreator();
}
