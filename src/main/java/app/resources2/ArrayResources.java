/*
 * Holds eight int constants, valued 2130903040 to 2130903047 in steps of one that follow the
 * alphabetical order of the names.
 */
package app.resources2;

public final class ArrayResources {
    public static final int balloons = 2130903040;
    public static final int bigBalloons = 2130903041;
    public static final int colors = 2130903042;
    public static final int deeplink_urls = 2130903043;
    public static final int generic_deeplink_urls = 2130903044;
    public static final int ketchapp_deeplink_urls = 2130903045;
    public static final int ribbons = 2130903046;
    public static final int vfc_deeplink_urls = 2130903047;
}
