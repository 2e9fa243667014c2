/*
 * Marker interface with no members; ApiService extends it along with the other markers.
 */
package app.api;

public interface ApiContract {

}
