package app.api;

/**
 * <h1>ApiListener</h1>
 * <p>
 * Empty listener interface for API responses.
 */
public interface ApiListener {
}
