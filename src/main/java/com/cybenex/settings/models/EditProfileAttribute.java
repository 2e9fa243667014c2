/*
 * Holds one profile attribute (numeric id, name and a value of any type) that Gson fills from JSON
 * and that can be passed between Android components in a Parcel. The id may be null, so it is
 * stored as a presence byte followed by the int only when present. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them: id marker, optional id, name, value.
 */
package com.cybenex.settings.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.settings.parcel.EditProfileAttributeCreator;

import com.google.gson.annotations.SerializedName;

public class EditProfileAttribute implements Parcelable
{ 
	@SerializedName(value ="attributeId")
	public Integer attributeId;
	

	@SerializedName(value ="attributeName")
	public String attributeName;

	
	@SerializedName(value ="value")
	public Object value;
 

	public void setAttributeId(Integer attributeId)
	{
		this.attributeId = attributeId;
	}

	public void setAttributeName(String attributeName)
	{
		this.attributeName = attributeName;
	}

	public void setValue(Object value)
	{
		this.value = value;
	}

 
	public EditProfileAttribute()
	{
	}

	/**
	 * Parcelable methods 
	 */
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Required Parcelable methods
	 */
	public void writeToParcel(Parcel out, int flags)
	{
 
		// A null id writes only byte 0; an id of 7 writes byte 1 and then the int 7, so the reader
		// knows whether an int follows.
		if (attributeId == null){
			out.writeByte( (byte)0); }else{ 
			out.writeByte( (byte)1);
			out.writeInt(attributeId); }
 

		// value is written after the name; the constructor reads it back in the same order.
		out.writeString(attributeName); 
		out.writeValue(value);
	}

	public static final Creator<EditProfileAttribute> CREATOR = new EditProfileAttributeCreator();

	public EditProfileAttribute(Parcel in)
	{
		// The marker byte is consumed first; only when it is non-zero is an int read, so null
		// round-trips as null instead of 0.
		attributeId = in.readByte() == 0 ? null : in.readInt();
		attributeName = in.readString();
		// The class loader lets readValue rebuild Parcelable values whose classes belong to this
		// app.
		value = in.readValue(EditProfileAttribute.class.getClassLoader());
	}
}
