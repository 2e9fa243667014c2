/*
 * Holds one user's profile, filled from JSON through the Gson key mappings and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must write and read
 * the same fields in the same order, with each nullable Integer guarded by a presence byte.
 * onSessionChanged copies name values from the attribute list into the plain name fields. The
 * three image getters all prefer profileImageUrl over imageUrl. Equality and hashing rest on id
 * alone, so instances with the same id count as one user in sets and list lookups.
 */
package com.cybenex.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.model2.UserDataCreator;

import com.cybenex.dashboard.newmodels.apppermissionmodels.UserProfilePermissions;
import com.cybenex.location.new_models.Location;
import com.cybenex.users.newmodels.UserProfileAttribute;

import java.util.ArrayList;

public class UserData implements Parcelable,SessionListener, Cloneable {

    /**
     * The Parcelable framework looks up this static field to rebuild instances; the creator object
     * itself is a UserDataCreator, not code in this class.
     */
    public static final Creator<UserData> CREATOR = new UserDataCreator();

    @SerializedName("id")
    public Integer id;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("email")
    public String email;

    @SerializedName("phone")
    public String phone;

    @SerializedName("title")
    public String title;

    /**
     * The JSON key "taggedType" maps to the field type, so renaming either side without the other
     * stops this value from being filled.
     */
    @SerializedName("taggedType")
    public Integer type;

    @SerializedName("bio")
    public String bio;

    @SerializedName("gender")
    public String gender;

    /**
     * The JSON key is spelled "employeedId" while the field is employeeId; only the key has to
     * match what the server sends.
     */
    @SerializedName("employeedId")
    public String employeeId;

    @SerializedName("locations")
    public ArrayList<Location> locations;

    @SerializedName("departments")
    public ArrayList<Department> departments;

    @SerializedName("birthDate")
    public String birthDate;

    @SerializedName("zipCode")
    public String zipCode;

    @SerializedName("stats")
    public Stats stats;

    @Expose
    @SerializedName("isOwner")
    public boolean owner;

    @SerializedName("status")
    public Integer status;


    public boolean selected;

    public boolean disabled;


    @SerializedName("pointsEarned")
    public int pointsEarned;


    @SerializedName("pointsBalance")
    public int pointsBalance;


    @SerializedName("pointsRedeemed")
    public int pointsRedeemed;


    @SerializedName("preferredname")
    public String preferredName;


    @SerializedName("imageUrl")
    public String imageUrl;


    /**
     * The image getters prefer this over imageUrl whenever it is non-null and non-empty.
     */
    @SerializedName("profileImageUrl")
    public String profileImageUrl;


    public boolean header;


    public boolean group;


    @SerializedName("roomId")
    public String roomId;


    @SerializedName("groupName")
    public String groupName;


    @SerializedName("attributes")
    public ArrayList<UserProfileAttribute> attributes;

    @SerializedName("langCode")
    public String langCode;

    @SerializedName("permissions")
    public UserProfilePermissions permissions;

    /**
     * Filled from the JSON key isErrorOccuredWhileLoadingAttributes; it is also written to the
     * parcel, so a rebuilt copy keeps the flag.
     */
    @SerializedName("isErrorOccuredWhileLoadingAttributes")
    public boolean errorLoadingAttributes;

    @SerializedName("referralCode")
    public String referralCode;

    @SerializedName("url")
    public String url;

    @SerializedName("uniqueId")
    public String uniqueId;

    @SerializedName("anniversaryYear")
    public int anniversaryYear;

    @Expose
    @SerializedName("flagged")
    public boolean flagged;

    @Expose
    @SerializedName("isAdmin")
    public boolean admin;

    /**
     * Leaves every field at its default; Gson uses a no-argument constructor when one exists and
     * then fills the fields from JSON.
     */
    public UserData() {}


    public String getGender() {
        return gender;
    }

    public String getLangCode() {
        return langCode;
    }

    /**
     * The list is stored as given; the name fields only take values from it when onSessionChanged
     * runs.
     */
    public void setAttributes(ArrayList<UserProfileAttribute> attributes) {
        this.attributes = attributes;
    }


    /**
     * Picks the image to show: profileImageUrl when it is non-null and non-empty, otherwise
     * imageUrl under the same test, otherwise null. Example: profileImageUrl "" and imageUrl
     * "a.png" give "a.png"; when both are empty the result is null, so callers must handle null.
     */
    public String getDisplayImageUrl() {
        if (!TextUtils.isEmpty(getProfileImageUrl())) {
            return getProfileImageUrl();
        } else if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }

        return null;
    }

    public int getPointsBalance() {
        return pointsBalance;
    }




    public void setEmail(String email) {
        this.email = email;
    }

    public int getPointsEarned() {
        return pointsEarned;
    }

    public int getPointsRedeemed() {
        return pointsRedeemed;
    }




    public String getPreferredName() {
        return preferredName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getZipCode() {
        return zipCode;
    }


    /**
     * Walks the attribute list front to back. For each attribute whose name matches firstname,
     * lastname or preferredname, ignoring case, it overwrites the matching field with the
     * attribute's text value. Example: an attribute named "FirstName" with text "Ana" sets
     * firstName to "Ana". A later attribute with the same name wins, a null text value clears the
     * field, and attributes with empty names are skipped.
     */
    @Override
    public void onSessionChanged() {
        // A null or empty list leaves all three name fields as they were.
        if (attributes != null && !attributes.isEmpty()) {
            for (UserProfileAttribute attr :
                    attributes) {
                if (!TextUtils.isEmpty(attr.getAttributeName()) &&
                        attr.getAttributeName().equalsIgnoreCase("firstname")) {
                    setFirstName( attr.getTextValue() );
                }
                if (!TextUtils.isEmpty(attr.getAttributeName()) &&
                        attr.getAttributeName().equalsIgnoreCase("lastname")) {
                    setLastName(attr.getTextValue());
                }
                if (!TextUtils.isEmpty(attr.getAttributeName()) &&
                        attr.getAttributeName().equalsIgnoreCase("preferredname")) {
                    setPreferredName(attr.getTextValue());
                }
            }
        }
    }


    public boolean isAdmin() {
        return admin;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isErrorLoadingAttributes() {
        return errorLoadingAttributes;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isHeader() {
        return header;
    }



    public boolean isOwner() {
        return owner;
    }




    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getRoomId() {
        return roomId;
    }



    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * onSessionChanged also calls this, so a value set here is replaced when a matching firstname
     * attribute is applied on the next session change.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPreferredName(String preferredName) {
        this.preferredName = preferredName;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setPermissions( UserProfilePermissions permissions ) {
        this.permissions = permissions;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }


    /**
     * Object.clone makes a shallow copy. The new instance shares the same locations, departments
     * and attributes lists and the same stats and permissions objects, so changing those through
     * the clone also changes the original. Because the class implements Cloneable, super.clone
     * does not throw here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        try {
            return super.clone();
        } catch(CloneNotSupportedException e) {
            throw new CloneNotSupportedException("CloneNotSupportedException");
        }
    }

    public void setAnniversaryYear(int anniversaryYear) {
        this.anniversaryYear = anniversaryYear;
    }





    public void setPointsBalance(int pointsBalance) {
        this.pointsBalance = pointsBalance;
    }

    /**
     * Compares only id. Another UserData is equal when its id is non-null and equals this id, and
     * every other field is ignored. An instance whose id is null is equal to nothing, not even
     * itself. A null argument or one that is not a UserData gives false.
     */
    @Override
    public boolean equals(Object obj) {

        if( obj == null ) {
            return false;
        }

        if( !( obj instanceof UserData ) ) {
            return false;
        }

        UserData model = ( UserData ) obj;

        // Returning here keeps the next line from calling equals on a null id.
        if( model.getId() == null ) {
            return false;
        }

        if( model.getId().equals( getId() ) ) {
            return true;
        }

        return false;
    }


    public void setPointsEarned(int pointsEarned) {
        this.pointsEarned = pointsEarned;
    }




    public ArrayList<UserProfileAttribute> getAttributes() {
        return attributes;
    }

    public String getGroupName() {
        return groupName;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns the chosen display image, not the raw imageUrl field, so a value given to
     * setImageUrl is hidden by a non-empty profileImageUrl. Example: after setImageUrl("a.png")
     * with profileImageUrl "b.png", this returns "b.png".
     */
    public String getImageUrl() {
        return getDisplayImageUrl();
    }

    public String getPhone() {
        return phone;
    }






    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }


    public Integer getType() {
        return type;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUrl() {
        return url;
    }





    public void setPointsRedeemed(int pointsRedeemed) {
        this.pointsRedeemed = pointsRedeemed;
    }

    /**
     * Hashes the text form of id, so instances that are equal (same id) get equal hashes; a null
     * id hashes as the string "null".
     */
    @Override
    public int hashCode() {
        return String.valueOf(id).hashCode();
    }



    public String getFirstName() {
        return firstName;
    }


    public boolean isSelected() {
        return selected;
    }




    public String getLastName() {
        return lastName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }



    public void setType(Integer type) {
        this.type = type;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }



    public void setSelected(boolean selected) {

        this.selected = selected;
    }




    public void setTitle(String title) {
        this.title = title;
    }



    public void setUrl(String url) {
        this.url = url;
    }




    public String getEmail() {
        return email;
    }




    public void setErrorLoadingAttributes(boolean errorLoadingAttributes) {
        this.errorLoadingAttributes = errorLoadingAttributes;
    }




    public int getAnniversaryYear() {
        return anniversaryYear;
    }



    /**
     * Includes most fields but leaves out preferredName, profileImageUrl, groupName, referralCode,
     * url, uniqueId, anniversaryYear, flagged, admin and errorLoadingAttributes. imageUrl here is
     * the raw field, not the chosen display image.
     */
    @Override
    public String toString() {
        return "UserData{" +
                "id=" + id +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", bio='" + bio + '\'' +
                ", gender='" + gender + '\'' +
                ", employeeId='" + employeeId + '\'' +
                ", locations=" + locations +
                ", departments=" + departments +
                ", birthDate='" + birthDate + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", stats=" + stats +
                ", isOwner=" + owner +
                ", status=" + status +
                ", isSelected=" + selected +
                ", isDisable=" + disabled +
                ", pointsEarned=" + pointsEarned +
                ", pointsBalance=" + pointsBalance +
                ", pointsRedeemed=" + pointsRedeemed +
                ", imageUrl='" + imageUrl + '\'' +
                ", isHeader=" + header +
                ", isGroup=" + group +
                ", roomId='" + roomId + '\'' +
                ", attributes=" + attributes +
                ", langCode='" + langCode + '\'' +
                ", appPermissions=" + permissions +
                '}';
    }




    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }


    public UserProfilePermissions getPermissions() {
        return permissions;
    }


    public void setOwner(boolean owner) {
        this.owner = owner;
    }



    public String getBio() {
        return bio;
    }

    public String getBirthDate() {
        return birthDate;
    }







    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one.
     * Inserting, removing or reordering a write without the same change there shifts every later
     * read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A nullable Integer goes out as a presence byte: 0 for null, or 1 followed by the int.
        // Example: id 42 writes 1 then 42, while a null id writes only 0.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeString(this.title);
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.type);
        }
        dest.writeString(this.bio);
        dest.writeString(this.gender);
        dest.writeString(this.employeeId);
        // writeTypedList writes each element through its own writeToParcel. The constructor
        // rebuilds the elements with Location.CREATOR and Department.CREATOR in the same order.
        dest.writeTypedList(this.locations);
        dest.writeTypedList(this.departments);
        dest.writeString(this.birthDate);
        dest.writeString(this.zipCode);
        // writeParcelable records the class name along with the object, so readParcelable can find
        // the matching creator with the given class loader.
        dest.writeParcelable(this.stats, flags);
        // Booleans go out as one byte, 1 for true and 0 for false. On reading, any nonzero byte
        // becomes true.
        dest.writeByte(this.owner ? (byte) 1 : (byte) 0);
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.status);
        }
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.disabled ? (byte) 1 : (byte) 0);
        // The points counters and anniversaryYear are primitive ints, so they need no presence
        // byte and stay 0 when the JSON lacks them.
        dest.writeInt(this.pointsEarned);
        dest.writeInt(this.pointsBalance);
        dest.writeInt(this.pointsRedeemed);
        dest.writeString(this.preferredName);
        dest.writeString(this.imageUrl);
        dest.writeString(this.profileImageUrl);
        dest.writeByte(this.header ? (byte) 1 : (byte) 0);
        dest.writeByte(this.group ? (byte) 1 : (byte) 0);
        dest.writeString(this.roomId);
        dest.writeString(this.groupName);
        dest.writeTypedList(this.attributes);
        dest.writeString(this.langCode);
        dest.writeParcelable(permissions, flags);
        dest.writeByte(errorLoadingAttributes ? (byte) 1 : (byte) 0);
        dest.writeString(this.referralCode);
        dest.writeString(this.url);
        dest.writeString(this.uniqueId);
        dest.writeInt(this.anniversaryYear);
        dest.writeByte(flagged ? (byte) 1 : (byte) 0);
        dest.writeByte(admin ? (byte) 1 : (byte) 0);
    }







    /**
     * Makes the same choice as getDisplayImageUrl: a non-empty profileImageUrl first, then a
     * non-empty imageUrl, then null.
     */
    public String getAvatarUrl() {
        if (!TextUtils.isEmpty(getProfileImageUrl())) {
            return getProfileImageUrl();
        } else if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }
        return null;
    }


    public String getEmployeeId() {
        return employeeId;
    }

    /**
     * Makes the same choice again, so all three image getters return the same value for the same
     * state.
     */
    public String getFallbackImageUrl() {
        if (!TextUtils.isEmpty(getProfileImageUrl())) {
            return getProfileImageUrl();
        } else if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }
        return null;
    }


    /**
     * Rebuilds an instance from a parcel written by writeToParcel, reading each value in exactly
     * the order it was written.
     */
    public UserData(Parcel in) {
        // Reads the presence byte first and consumes the following int only when that byte is
        // nonzero, which keeps the read position aligned with the writer.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.title = in.readString();
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        this.bio = in.readString();
        this.gender = in.readString();
        this.employeeId = in.readString();
        // createTypedArrayList builds a new list using each element type's CREATOR.
        this.locations = in.createTypedArrayList(Location.CREATOR);
        this.departments = in.createTypedArrayList(Department.CREATOR);
        this.birthDate = in.readString();
        this.zipCode = in.readString();
        // Uses the class loader of the expected type to load the class whose name writeParcelable
        // stored.
        this.stats = in.readParcelable(Stats.class.getClassLoader());
        this.owner = in.readByte() != 0;
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        this.selected = in.readByte() != 0;
        this.disabled = in.readByte() != 0;
        this.pointsEarned = in.readInt();
        this.pointsBalance = in.readInt();
        this.pointsRedeemed = in.readInt();
        this.preferredName = in.readString();
        this.imageUrl = in.readString();
        this.profileImageUrl = in.readString();
        this.header = in.readByte() != 0;
        this.group = in.readByte() != 0;
        this.roomId = in.readString();
        this.groupName = in.readString();
        this.attributes = in.createTypedArrayList(UserProfileAttribute.CREATOR);
        this.langCode = in.readString();
        this.permissions = in.readParcelable(UserProfilePermissions.class.getClassLoader());
        this.errorLoadingAttributes = in.readByte() != 0;
        this.referralCode = in.readString();
        this.url = in.readString();
        this.uniqueId = in.readString();
        this.anniversaryYear = in.readInt();
        this.flagged = in.readByte() != 0;
        this.admin = in.readByte() != 0;
    }


}
