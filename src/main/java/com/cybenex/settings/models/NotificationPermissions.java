/*
 * Holds twelve on/off switches for email and push notifications, filled by Gson from JSON keys of
 * the same names and exposed through plain getters and setters. For Parcel transport each switch
 * becomes one byte, 1 for true and 0 for false, written in a fixed order. The Parcel constructor
 * reads the twelve bytes in that same order, so a flag added, removed or moved must be changed at
 * the same position in both writeToParcel and the constructor.
 */
package com.cybenex.settings.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.settings.parcel.NotificationPermissionsCreator;

import com.google.gson.annotations.SerializedName;

public class NotificationPermissions implements Parcelable 
{

	/**
	 * The two email switches come first in the parcel block, at byte positions 0 and 1.
	 */
	@SerializedName(value = "receiveEmailAutomated")
	public boolean receiveEmailAutomated;

	@SerializedName(value = "receiveEmailFlag")
	public boolean receiveEmailFlag;

	/**
	 * The four push content switches take byte positions 2 to 5 in the parcel block.
	 */
	@SerializedName(value = "receivePushContentComments")
	public boolean receivePushContentComments;

	@SerializedName(value = "receivePushContentCommentsAfterYou")
	public boolean receivePushContentCommentsAfterYou;

	@SerializedName(value = "receivePushContentLikes")
	public boolean receivePushContentLikes;

	@SerializedName(value = "receivePushContentLikesAfterYou")
	public boolean receivePushContentLikesAfterYou;

	/**
	 * Push flag and push IM take byte positions 6 and 7.
	 */
	@SerializedName(value = "receivePushFlag")
	public boolean receivePushFlag;

	@SerializedName(value = "receivePushIM")
	public boolean receivePushIM;

	/**
	 * The four push social switches fill the last byte positions, 8 to 11.
	 */
	@SerializedName(value = "receivePushSocialComments")
	public boolean receivePushSocialComments;

	@SerializedName(value = "receivePushSocialCommentsAfterYou")
	public boolean receivePushSocialCommentsAfterYou;

	@SerializedName(value = "receivePushSocialLikes")
	public boolean receivePushSocialLikes;

	@SerializedName(value = "receivePushSocialLikesAfterYou")
	public boolean receivePushSocialLikesAfterYou;

	/**
	 * Primitive fields mean every getter returns false for a key missing from the JSON.
	 */
	public boolean isReceiveEmailAutomated()
	{
		return receiveEmailAutomated;
	}

	public boolean isReceiveEmailFlag()
	{
		return receiveEmailFlag;
	}

	public boolean isReceivePushContentComments()
	{
		return receivePushContentComments;
	}

	public boolean isReceivePushContentCommentsAfterYou()
	{
		return receivePushContentCommentsAfterYou;
	}

	public boolean isReceivePushContentLikes()
	{
		return receivePushContentLikes;
	}

	public boolean isReceivePushContentLikesAfterYou()
	{
		return receivePushContentLikesAfterYou;
	}

	public boolean isReceivePushFlag()
	{
		return receivePushFlag;
	}

	public boolean isReceivePushIM()
	{
		return receivePushIM;
	}

	public boolean isReceivePushSocialComments()
	{
		return receivePushSocialComments;
	}

	public boolean isReceivePushSocialCommentsAfterYou()
	{
		return receivePushSocialCommentsAfterYou;
	}

	public boolean isReceivePushSocialLikes()
	{
		return receivePushSocialLikes;
	}

	public boolean isReceivePushSocialLikesAfterYou()
	{
		return receivePushSocialLikesAfterYou;
	}

	/**
	 * Setters change only the in-memory field; Gson reads and writes the fields directly by
	 * reflection, so JSON mapping does not pass through them.
	 */
	public void setReceiveEmailAutomated(boolean receiveEmailAutomated)
	{
		this.receiveEmailAutomated = receiveEmailAutomated;
	}

	public void setReceiveEmailFlag(boolean receiveEmailFlag)
	{
		this.receiveEmailFlag = receiveEmailFlag;
	}

	public void setReceivePushContentComments(boolean receivePushContentComments)
	{
		this.receivePushContentComments = receivePushContentComments;
	}

	public void setReceivePushContentCommentsAfterYou(boolean receivePushContentCommentsAfterYou)
	{
		this.receivePushContentCommentsAfterYou = receivePushContentCommentsAfterYou;
	}

	public void setReceivePushContentLikes(boolean receivePushContentLikes)
	{
		this.receivePushContentLikes = receivePushContentLikes;
	}

	public void setReceivePushContentLikesAfterYou(boolean receivePushContentLikesAfterYou)
	{
		this.receivePushContentLikesAfterYou = receivePushContentLikesAfterYou;
	}

	public void setReceivePushFlag(boolean receivePushFlag)
	{
		this.receivePushFlag = receivePushFlag;
	}

	public void setReceivePushIM(boolean receivePushIM)
	{
		this.receivePushIM = receivePushIM;
	}

	public void setReceivePushSocialComments(boolean receivePushSocialComments)
	{
		this.receivePushSocialComments = receivePushSocialComments;
	}

	public void setReceivePushSocialCommentsAfterYou(boolean receivePushSocialCommentsAfterYou)
	{
		this.receivePushSocialCommentsAfterYou = receivePushSocialCommentsAfterYou;
	}

	public void setReceivePushSocialLikes(boolean receivePushSocialLikes)
	{
		this.receivePushSocialLikes = receivePushSocialLikes;
	}

	public void setReceivePushSocialLikesAfterYou(boolean receivePushSocialLikesAfterYou)
	{
		this.receivePushSocialLikesAfterYou = receivePushSocialLikesAfterYou;
	}

 

	public NotificationPermissions()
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
	@Override
	public void writeToParcel(Parcel out, int flags)
	{
	
		// Byte 0; with all twelve switches true the block is twelve bytes of 1, with all false
		// twelve bytes of 0.
		out.writeByte( (byte) (receiveEmailAutomated ? 1 : 0));
		
		out.writeByte( (byte) (receiveEmailFlag ? 1 : 0));
		
	
		out.writeByte( (byte) (receivePushContentComments ? 1 : 0));
		
		out.writeByte( (byte) (receivePushContentCommentsAfterYou ? 1 : 0));
		
		out.writeByte( (byte) (receivePushContentLikes ? 1 : 0));
		
		out.writeByte( (byte) (receivePushContentLikesAfterYou ? 1 : 0));
		
	
		// Byte 6, after the six email and content bytes; its position must match the
		// receivePushFlag read in the constructor.
		out.writeByte( (byte) (receivePushFlag ? 1 : 0));
		

		out.writeByte( (byte) (receivePushIM ? 1 : 0));
		
		out.writeByte( (byte) (receivePushSocialComments ? 1 : 0));
		
		out.writeByte( (byte) (receivePushSocialCommentsAfterYou ? 1 : 0));
		
		out.writeByte( (byte) (receivePushSocialLikes ? 1 : 0));
		
		// Byte 11 closes the block; nothing else is written, so the whole object takes exactly
		// twelve bytes.
		out.writeByte( (byte) (receivePushSocialLikesAfterYou ? 1 : 0));
	}
 
	public static final Creator<NotificationPermissions> CREATOR = new NotificationPermissionsCreator();

	public NotificationPermissions(Parcel in)
	{
		
		// Reads byte 0; any non-zero byte is taken as true.
		receiveEmailAutomated = in.readByte() != 0;
		
		receiveEmailFlag = in.readByte() != 0;
		
		receivePushContentComments = in.readByte() != 0;
		
		
		receivePushContentCommentsAfterYou = in.readByte() != 0;
		
		receivePushContentLikes = in.readByte() != 0;
		
		receivePushContentLikesAfterYou = in.readByte() != 0;
		

		// Reads byte 6, counted from the start of the block, so it must stay after the six reads
		// above it.
		receivePushFlag = in.readByte() != 0;
		
		
		receivePushIM = in.readByte() != 0;
		
		receivePushSocialComments = in.readByte() != 0;
		
		receivePushSocialCommentsAfterYou = in.readByte() != 0;

		receivePushSocialLikes = in.readByte() != 0;

		// The twelfth read consumes the last byte written by writeToParcel.
		receivePushSocialLikesAfterYou = in.readByte() != 0;
	}
}
