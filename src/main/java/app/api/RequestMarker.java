/*
 * Marker interface with no members; ApiService extends it.
 */
package app.api;

public interface RequestMarker {
}
