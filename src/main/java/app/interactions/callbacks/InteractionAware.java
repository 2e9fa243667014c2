/*
 * Empty marker interface with no members; InteractionPresenter implements it.
 */
package app.interactions.callbacks;

public interface InteractionAware {
}
