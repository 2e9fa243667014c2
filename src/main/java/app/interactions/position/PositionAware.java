/*
 * Empty marker interface with no members; InteractionPresenter implements it.
 */
package app.interactions.position;

public interface PositionAware {
}
