/*
 * Gson model with a single boolean read from the JSON key "status"; when the key is absent the
 * field stays false.
 */
package app.helpers;

import com.google.gson.annotations.SerializedName;

public class StatusModel {

    @SerializedName("status")
    public boolean status;

    public void setStatus(boolean status) {
        this.status = status;
    }
}
