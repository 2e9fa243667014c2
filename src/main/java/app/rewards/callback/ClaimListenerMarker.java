package app.rewards.callback;

/**
 * Marks the presenters that drive a claimed-reward row.
 */
public interface ClaimListenerMarker {
}
