/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package feed.listener;

public interface FeedEventListener {
}
