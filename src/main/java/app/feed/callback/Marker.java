/*
 * Declares no methods, so it serves only as a type to tag classes with.
 */
package app.feed.callback;

public interface Marker {
}
