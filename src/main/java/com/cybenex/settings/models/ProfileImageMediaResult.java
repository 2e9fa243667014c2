/*
 * Wraps the response to a profile image upload: a list of error messages and, on success, a
 * ProfileMedia payload. isSuccess judges the result from both fields together, and getErrorMessage
 * returns the first error. In a Parcel the error list is written first and the media object after
 * it, and the constructor reads them in that order.
 */
package com.cybenex.settings.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.settings.parcel.ProfileImageMediaResultCreator;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProfileImageMediaResult implements Parcelable
{
	@SerializedName(value = "errors")
	public ArrayList<String> errors;

	@SerializedName(value = "data")
	public ProfileMedia data;

	public ProfileMedia getData()
	{
		return data;
	}

	public String getErrorMessage()
	{
		// Takes the first entry, so callers need errors to hold at least one message, as it does
		// whenever isSuccess is false because of errors.
		String message = getErrors().get(0);

		return message;
	}

	public ArrayList<String> getErrors()
	{
		return errors;
	}

	public boolean isSuccess()
	{
		// Traces: errors ["x"] gives false; errors null and data null gives false; errors null
		// with data set gives true; an empty errors list gives true whatever data holds.
		if ((errors != null && errors.size() > 0) || (errors == null && getData() == null))
		{
			return false;
		}

		return true;
	}

	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		// A null list is written as length -1, and createStringArrayList then returns null,
		// keeping null distinct from empty.
		out.writeStringList(errors);
		out.writeParcelable(data, flags);
	}

	public static final Parcelable.Creator<ProfileImageMediaResult> CREATOR = new ProfileImageMediaResultCreator();

	public ProfileImageMediaResult(Parcel in)
	{

		errors = in.createStringArrayList();
		// readParcelable reads the class name written by writeParcelable and loads it with
		// ProfileMedia's class loader; a null data written earlier reads back as null.
		data = in.readParcelable(ProfileMedia.class.getClassLoader());

	}
}
