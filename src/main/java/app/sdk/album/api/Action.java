/*
 * Single-method callback interface, so it can be written as a lambda.
 */
package app.sdk.album.api;

/**
 * What a picker request hands its result to (a selection, a path or a message).
 */
public interface Action<T> {
    void onSuccess(T result);
}
