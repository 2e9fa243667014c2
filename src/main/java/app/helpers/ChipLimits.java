/*
 * A single mutable static int, starting at 100, that any code can read or change.
 */
package app.helpers;

public class ChipLimits {

    public static int limit = 100;
}
