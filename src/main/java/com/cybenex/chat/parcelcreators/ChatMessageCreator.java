/*
 * Parcelable.Creator for ChatMessage; newArray returns an array of the requested size with every
 * slot null, as Parcel's typed-array reads expect.
 */
package com.cybenex.chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.ChatMessage;

/**
 * Rebuilds ChatMessage from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class ChatMessageCreator implements Parcelable.Creator<ChatMessage> {
    @Override
    public ChatMessage createFromParcel(Parcel source) {
        return new ChatMessage(source);
    }

    @Override
    public ChatMessage[] newArray(int size) {
        return new ChatMessage[size];
    }
}
