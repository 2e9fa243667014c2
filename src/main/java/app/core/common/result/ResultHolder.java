/*
 * Mutable result object that stores a success flag, a message and any number of named values in a
 * HashMap.
 */
package app.core.common.result;

import java.util.HashMap;

/**
 * The outcome of a load: whether it succeeded, a message for the user, and named values.
 */
public class ResultHolder {

    /**
     * Defaults to false until setSuccess is called.
     */
    public boolean success;
    public String message;
    /**
     * get returns null both for a missing key and for a key stored with a null value; a repeated
     * put replaces the earlier value.
     */
    public final HashMap<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
