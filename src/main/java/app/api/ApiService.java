/*
 * Combines four interfaces into one type and declares no members of its own.
 */
package app.api;

public interface ApiService extends RequestMarker, ResponseMarker, ApiListener, ApiContract
{

}
