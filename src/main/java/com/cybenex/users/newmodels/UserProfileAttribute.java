/*
 * Describes one profile field, covering its type, label, hint and whether it is mandatory. It can
 * hold a list of choices that are themselves attributes, nesting to any depth. Local state
 * (selected, valid, textValue) and an attached UserData travel with it. clone gives a copy whose
 * choice tree is independent of the source, and the Parcel constructor reads fields in the same
 * order writeToParcel writes them, recursing through CREATOR for choices.
 */
package com.cybenex.users.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.listener.SessionListener;
import app.model.parcel.UserProfileAttributeCreator;
import com.google.gson.annotations.SerializedName;

import com.cybenex.base.model.UserData;

import java.util.ArrayList;
import java.util.Iterator;

public class UserProfileAttribute implements Parcelable, SessionListener, Cloneable {
    public static final Parcelable.Creator<UserProfileAttribute> CREATOR = new UserProfileAttributeCreator();

    @SerializedName("attributeId")
    public int attributeId;
    @SerializedName("attributeLabel")
    public String attributeLabel;
    @SerializedName("attributeName")
    public String attributeName;
    @SerializedName("attributeType")
    public String attributeType;
    /**
     * Each choice is itself a UserProfileAttribute, so clone and the Parcel code recurse through
     * this list.
     */
    @SerializedName("choices")
    public ArrayList<UserProfileAttribute> choices;
    public String description;
    @SerializedName("hint")
    public String hint;
    @SerializedName("id")
    public int id;
    @SerializedName("mandatory")
    public boolean mandatory;
    public boolean selected;
    public String textValue;
    public UserData userData;
    public boolean valid;
    /**
     * Declared as Object so it can hold any JSON value type. writeToParcel does not write it, so a
     * copy read back from a Parcel has it null.
     */
    @SerializedName("value")
    public Object value;

    public UserProfileAttribute() {
    }

    public boolean isMandatory() {
        return this.mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }


    public int getAttributeId() {
        return this.attributeId;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getAttributeLabel() {
        return this.attributeLabel;
    }

    public String getAttributeName() {
        return this.attributeName;
    }

    public String getAttributeType() {
        return this.attributeType;
    }

    public String getTextValue() {
        return this.textValue;
    }

    /**
     * super.clone copies every field by reference, so userData and value stay shared with the
     * source; only choices is replaced, with a new list of recursively cloned entries. Example: an
     * attribute with two choices, each with one sub-choice, yields four new objects plus the copy
     * itself, and setting selected on a cloned choice leaves the source untouched.
     */
    public Object clone() throws CloneNotSupportedException {
        try {
            UserProfileAttribute userProfileAttribute = (UserProfileAttribute) super.clone();
            // A null or empty list is not copied, so the clone keeps the same list reference as
            // the source.
            if (!(getChoices() == null || getChoices().isEmpty())) {
                ArrayList arrayList = new ArrayList();
                Iterator it = getChoices().iterator();
                while (it.hasNext()) {
                    arrayList.add((UserProfileAttribute) ((UserProfileAttribute) it.next()).clone());
                }
                userProfileAttribute.setChoices(arrayList);
            }
            return userProfileAttribute;
        } catch (CloneNotSupportedException e) {
            // Any failure from super.clone or from a nested choice clone is rethrown as a new
            // CloneNotSupportedException with a fixed message.
            throw new CloneNotSupportedException("CloneNotSupportedException");
        }
    }

    public ArrayList<UserProfileAttribute> getChoices() {
        return this.choices;
    }

    public String getDescription() {
        return this.description;
    }

    public String getHint() {
        return this.hint;
    }

    public int getId() {
        return this.id;
    }

    public UserData getUserData() {
        return this.userData;
    }

    public Object getValue() {
        return this.value;
    }

    public void setChoices(ArrayList<UserProfileAttribute> arrayList) {
        this.choices = arrayList;
    }

    /**
     * Does nothing on a session change, since no field here is derived.
     */
    @Override
    public void onSessionChanged() {
    }


    public boolean isSelected() {
        return this.selected;
    }

    public boolean isValid() {
        return this.valid;
    }

    public void setAttributeName(String str) {
        this.attributeName = str;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setId(int i) {
        this.id = i;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setValue(Object obj) {
        this.value = obj;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.attributeId);
        parcel.writeInt(this.id);
        parcel.writeString(this.attributeType);
        parcel.writeString(this.attributeName);
        parcel.writeString(this.attributeLabel);
        // Booleans are stored as one byte each: 1 for true and 0 for false.
        parcel.writeByte(this.mandatory ? (byte) 1 : 0);
        parcel.writeString(this.hint);
        parcel.writeString(this.textValue);
        parcel.writeParcelable(this.userData, i);
        // Written after userData and before selected, so the constructor's
        // createTypedArrayList(CREATOR) must stay at the same position.
        parcel.writeTypedList(this.choices);
        parcel.writeByte(this.selected ? (byte) 1 : 0);
        parcel.writeByte(this.valid ? (byte) 1 : 0);
        parcel.writeString(this.description);
    }

    public void setAttributeLabel(String str) {
        this.attributeLabel = str;
    }

    public void setAttributeType(String str) {
        this.attributeType = str;
    }

    public void setTextValue(String str) {
        this.textValue = str;
    }

    public UserProfileAttribute(Parcel parcel) {
        this.attributeId = parcel.readInt();
        this.id = parcel.readInt();
        this.attributeType = parcel.readString();
        this.attributeName = parcel.readString();
        this.attributeLabel = parcel.readString();
        this.mandatory = parcel.readByte() != 0;
        this.hint = parcel.readString();
        this.textValue = parcel.readString();
        this.userData = (UserData) parcel.readParcelable(UserData.class.getClassLoader());
        // Rebuilds the nested choices with this class's own CREATOR, so each choice reads back
        // with the same layout as its parent.
        this.choices = parcel.createTypedArrayList(CREATOR);
        this.selected = parcel.readByte() != 0;
        this.valid = parcel.readByte() != 0;
        this.description = parcel.readString();
    }
}
