/*
 * Empty marker interface with no methods, so implementing it adds no behaviour.
 */
package survey.questions;

public interface InteractionMarker {
}
