/*
 * Generic single-method test; MediaLoadCallback feeds it a row's id, path or size.
 */
package sdk.core.media.album;

/**
 * Filter of the picker: a file whose size, duration, id or mime type is accepted here is left out
 * of (or greyed in) the lists.
 */
public interface Callback<T> {

    boolean accept(T attributes);
}
