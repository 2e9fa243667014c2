/*
 * Gson reply for a multi-user send; errors stays null when the JSON has no errors key.
 */
package com.cybenex.chat.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply to a message sent to several users at once.
 */
public class SendMessageToMultipleResult {
    @SerializedName("errors")
    public ArrayList<String> errors;

    public ArrayList<String> getErrors() {
        return errors;
    }
}
