/*
 * Stateless and not instantiable; toSortType returns its argument unchanged, so every int,
 * including 0 and unknown values, passes straight through.
 */
package app.sdk.profile;

/**
 * Reads the "type" attribute of an ActionLayout: the value is the sort the button applies (4, 5
 * or 6 are reported through MenuCallback.onStatus), and 0 makes it a plain menu action. The
 * attribute already holds the sort id, so it is used as it is.
 */
public final class ProfileUtils {

    private ProfileUtils() {
    }

    public static int toSortType(int type) {
        return type;
    }
}
