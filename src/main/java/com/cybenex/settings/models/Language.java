/*
 * Describes one language choice with id, code, display name, hub language id and default/active
 * flags, mapped from JSON by Gson. Two instances count as equal when their codes match ignoring
 * case, and hashCode returns a constant so equal objects always share a hash. The Parcel layout is
 * name, id marker plus optional id, code, hub id marker plus optional id, then one byte each for
 * the default and active flags.
 */
package com.cybenex.settings.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.settings.parcel.LanguageResultCreator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Language implements Parcelable
{

	@SerializedName(value ="id")
	@Expose
	public Integer id;

	@SerializedName(value ="code")
	@Expose
	public String code;

	public String getName()
	{
		return name;
	}

	@SerializedName(value ="name")
	@Expose
	public String name;
	@SerializedName(value ="hubsLanguageId")
	@Expose
	public Integer hubsLanguageId;

	/**
	 * Primitive booleans stay false when the JSON omits these keys.
	 */
	@SerializedName("isDefault")
	@Expose
	public boolean isDefault;


	@SerializedName("isActivate")
	@Expose
	public boolean isActivate;


	public Language()
	{
	}




	public void setDefault(boolean isDefault)
	{
		this.isDefault = isDefault;
	}


	@Override
	public boolean equals(Object obj)
	{

		if (this == obj)
		{
			return true;
		}

		if (obj == null)
		{
			return false;
		}

		// Exact class match, so an instance of a subclass never equals a plain Language.
		if (Language.class != obj.getClass())
		{
			return false;
		}

		Language language = (Language) obj;


		// Case is ignored: codes "EN" and "en" make two objects equal whatever their other fields
		// hold.
		if (!code.equalsIgnoreCase(language.getCode()))
		{
			return false;
		}

		return true;
	}


	public String getCode()
	{
		return code;
	}


	public boolean isDefault()
	{
		return isDefault;
	}


	/**
	 * Parcelable methods
	 */

	public int describeContents()
	{
		return 0;

	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{

		out.writeString(name);

		// Null id writes byte 0 alone; a value writes byte 1 and the int, matching the read at the
		// same position in the constructor.
		if (id == null)
		{
			out.writeByte((byte) 0);
		}
		else
		{
			out.writeByte((byte) 1);
			out.writeInt(id);
		}

		out.writeString(code);

		if (hubsLanguageId == null)
		{
			out.writeByte((byte) 0);
		}
		else
		{
			out.writeByte((byte) 1);
			out.writeInt(hubsLanguageId);
		}

		// Flags are stored as 1 or 0 and read back with "!= 0", so any non-zero byte means true.
		out.writeByte( (byte) (isDefault ? 1 : 0));

		out.writeByte( (byte) (isActivate ? 1 : 0));
	}

	public static final Creator<Language> CREATOR = new LanguageResultCreator();

	public Language(Parcel in)
	{

		name = in.readString();

		// Reads the marker written after name; reordering either side shifts every later field.
		id = in.readByte() == 0 ? null : in.readInt();

		code = in.readString();

		hubsLanguageId = in.readByte() == 0 ? null : in.readInt();


		isDefault = in.readByte() != 0;

		isActivate = in.readByte() != 0;
	}

	@Override
	public int hashCode()
	{
		// A constant hash keeps hashCode consistent with the case-insensitive equals; every
		// Language falls in the same bucket, so hash-based lookups compare against each entry.
		return 1;
	}
}
