package com.cybenex.settings.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.settings.parcel.ProfileMediaCreator;

import com.google.gson.annotations.SerializedName;

/**
 * Model class holding the key of a profile image, read from the "key" field.
 *
 */
public class ProfileMedia implements Parcelable
{
	 
	/**
	 * The JSON "key" value lands in imageUrl.
	 */
	@SerializedName(value ="key")
	public String imageUrl;
	 
	public String getImageUrl()
	{
		return imageUrl;
	}

	public int describeContents()
	{
		return 0;
	}


	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(imageUrl);
	}

	public static final Creator<ProfileMedia> CREATOR = new ProfileMediaCreator();

	public ProfileMedia(Parcel in)
	{
		// Reads the single string that writeToParcel wrote.
		imageUrl = in.readString();
	}

 
}
