/*
 * Result holder with a status, a message, a cached flag and a key-value bundle that Gson maps to
 * the JSON "data" field. Defaults are false, an empty message and an empty map.
 */
package app.model2;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class ApiResult {

    public boolean status = false;
    public String message = "";
    public boolean cached = false;

    @SerializedName("data")
    public HashMap<String, Object> bundle = new HashMap<>();

    /**
     * Putting an existing key replaces its earlier value.
     */
    public void putData(String key, Object data) {
        bundle.put(key, data);
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
