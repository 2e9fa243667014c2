/*
 * Marker interface with no methods; the empty-state exceptions implement it as a tag.
 */
package app.error;

public interface EmptyStateException {

}
