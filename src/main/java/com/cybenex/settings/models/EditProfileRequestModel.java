/*
 * Carries a profile edit request: image URL, list of attributes and the numeric profile id, with
 * Gson field names for JSON. For Parcel transport it writes imageUrl, then the attribute list,
 * then id, and the Parcel constructor reads them back in that same order.
 */
package com.cybenex.settings.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.settings.parcel.EditProfileRequestModelCreator;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EditProfileRequestModel implements Parcelable
{
	 
	@SerializedName(value ="imageUrl")
	public String imageUrl;
	

	@SerializedName(value ="userAttributes" )
	public ArrayList<EditProfileAttribute> userAttributes;
	 
	
	/**
	 * A primitive int, so it stays 0 when the JSON has no "id" field.
	 */
	@SerializedName(value ="id")
	public int id;

	 
	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

 
 
	public void setUserAttributes(ArrayList<EditProfileAttribute> userAttributes)
	{
		this.userAttributes = userAttributes;
	}

 
	public void setId(int id)
	{
		this.id = id;
	}

	public EditProfileRequestModel()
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

 
		out.writeString(imageUrl);

		// Each element is flattened with its own writeToParcel; a null list is written as length
		// -1.
		out.writeTypedList(userAttributes);

		out.writeInt(id);

	}

	public static final Parcelable.Creator<EditProfileRequestModel> CREATOR = new EditProfileRequestModelCreator();

	public EditProfileRequestModel(Parcel in)
	{

 
		imageUrl = in.readString();

		// Uses EditProfileAttribute.CREATOR to rebuild each element; a list written as null comes
		// back null rather than empty.
		userAttributes = in.createTypedArrayList(EditProfileAttribute.CREATOR);

		id = in.readInt();
	}
}
