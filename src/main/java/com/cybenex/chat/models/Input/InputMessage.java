/*
 * Gson writes these two fields under the type and message keys, and Serializable lets the object
 * travel in a Bundle or Intent.
 */
package com.cybenex.chat.models.Input;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The message part of a request that sends one message to several users: its type and text.
 */
public class InputMessage implements Serializable {
    @SerializedName("type")
    public String type;

    @SerializedName("message")
    public String message;
}
