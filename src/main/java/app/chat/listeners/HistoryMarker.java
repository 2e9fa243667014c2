package app.chat.listeners;

/**
 * Marker interface.
 */
public interface HistoryMarker {
}
